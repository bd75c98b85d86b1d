/*
 * Walks a user through resetting a forgotten password in two panels. The first panel takes a phone
 * number and an SMS code; the second, slid in after the server accepts the code, takes the new
 * password twice. widgetClick dispatches every tap, checks input locally, then calls one of three
 * request helpers, and each helper's success callback drives the next step. A successful reset
 * chains straight into a login with the same phone and password, which stores the credentials and
 * opens MainActivity. The phone number is kept in a field between steps, and a 60-second
 * SendCodeTimer blocks repeated code requests.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.LoginUserVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.statistics.StatisticsCodes;
import com.example.butterflys.butterflys.statistics.StatisticsReporter;
import com.example.butterflys.butterflys.utils.ClearButtonUtils;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.PhoneValidator;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class PasswodBackActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * UI Widgets.
     */
    @BindView(id = R.id.back_exit01, click = true)
    public Button mBtnBackExit01;
    @BindView(id = R.id.back_exit02, click = true)
    public Button mBtnBackExit02;
    @BindView(id = R.id.password_button_01, click = true)
    public Button mBtnPassword01;
    @BindView(id = R.id.password_button_02, click = true)
    public Button mBtnPassword02;
    @BindView(id = R.id.verification_code_button, click = true)
    public Button mBtnVerificationCode;

    @BindView(id = R.id.edit_delete_passwordx, click = true)
    public ImageView mEditDeletePasswordx;
    @BindView(id = R.id.edit_delete_password, click = true)
    public ImageView mEditDeletePassword;
    @BindView(id = R.id.edit_delete_phone, click = true)
    public ImageView mEditDeletePhone;
    @BindView(id = R.id.edit_delete_code, click = true)
    public ImageView mEditDeleteCode;

    @BindView(id = R.id.password, click = true)
    public EditText mEditPassword;
    @BindView(id = R.id.passwordx, click = true)
    public EditText mEditPasswordx;
    @BindView(id = R.id.user_phone, click = true)
    public EditText mEditUserPhone;
    @BindView(id = R.id.verification_code, click = true)
    public EditText mEditVerificationCode;

    @BindView(id = R.id.layout_password_01, click = true)
    public LinearLayout mLayoutPassword01;
    @BindView(id = R.id.layout_password_02, click = true)
    public LinearLayout mLayoutPassword02;

    /**
     * SendCodeTime
     */
    SendCodeTimer time;

    /**
     * Inputs captured when a button is tapped. phone is written by both first-panel buttons and
     * only read by the reset step, so the number sent with the reset is the one last read on the
     * first panel, not what the phone field holds at reset time.
     */
    private String passwordx;
    private String password;
    private String phone;
    private String Code;

    @Override
    public void initWidget() {
        super.initWidget();
        // 60000 ms in total with a tick every 1000 ms; it is created here but only started once
        // the server confirms that a code was sent.
        time = new SendCodeTimer(60000, 1000);
        // Both submit buttons start disabled, so neither panel can be submitted straight after the
        // screen opens.
        mBtnPassword01.setEnabled(false);
        mBtnPassword02.setEnabled(false);
        // On API 19 and up the status bar is made translucent in setRootView, so content can draw
        // beneath it. Adding its height plus 10 px as top padding keeps the back buttons clear of
        // it; for example, a 72 px status bar gives 82 px of padding.
        mBtnBackExit01.setPadding(20, MiscUtils.getStatusBarHeight(aty) + 10, 0, 0);
        mBtnBackExit02.setPadding(20, MiscUtils.getStatusBarHeight(aty) + 10, 0, 0);
//				一键清除
        ClearButtonUtils.bindClearButton(mEditUserPhone, mEditDeletePhone);
        mEditUserPhone.addTextChangedListener(new PhoneTextWatcher(this));
        ClearButtonUtils.bindClearButton(mEditVerificationCode, mEditDeleteCode);
        mEditVerificationCode.addTextChangedListener(new CodeTextWatcher(this));
        ClearButtonUtils.bindClearButton(mEditPassword, mEditDeletePassword);
        mEditPassword.addTextChangedListener(new PasswordTextWatcher(this));
        ClearButtonUtils.bindClearButton(mEditPasswordx, mEditDeletePasswordx);
        mEditPasswordx.addTextChangedListener(new PasswordConfirmTextWatcher(this));
//				TouchListener监听手势
        mLayoutPassword01.setOnTouchListener(new PasswordTouchListener(this));
        mLayoutPassword02.setOnTouchListener(new PasswordConfirmTouchListener(this));
    }

    /**
     * Countdown that locks the code button: every tick makes the button unclickable and shows the
     * whole seconds left, and finishing restores the label and makes it clickable again.
     */
    class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBtnVerificationCode.setText("获取验证码");
            mBtnVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnVerificationCode.setClickable(false);
            // Integer division floors the remainder: 59,999 ms left shows "59s", and 1,500 ms
            // shows "1s".
            mBtnVerificationCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks, so onTick and onFinish cannot touch this activity's
        // buttons after it is destroyed.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // Translucent status and navigation bar flags exist from API 19 (KitKat), so older devices
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }//        设置透明状态
        setContentView(R.layout.activity_password_back);
    }

    /**
     * 找回密码联网
     */
    private void httpfindPassword(final String password, final String phone) {
        // The statistics event is reported before the request goes out, so it counts attempts
        // whatever the server answers.
        StatisticsReporter.reportType(StatisticsCodes.typeTen);
        // On failure the server's message is shown and the user stays on the second panel. On
        // success the same phone and password go straight to attemptLogin.
        ButterflyApi.resetPassword(password, phone, new HttpAppObjectCallBcak<Object>(Object.class, aty, "密码修改中...") {
            @Override
            public void onFailures(int errorNo, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToastMessage(aty, "密码修改成功");
                attemptLogin(phone, password);
            }
        });
    }

    /**
     * Logs in with the credentials that were just set. On success it wipes MainPrefs and
     * AppStatePrefs before saving the phone, the password and the returned LoginUserVo, so no
     * stored state from an earlier session sits beside the new login, then hands off to startMain.
     * On failure only a toast is shown, though the password has already been changed by then.
     */
    final void attemptLogin(final String phone, final String password) {
        ButterflyApi.loginUser(phone, password, new HttpAppObjectCallBcak<LoginUserVo>(LoginUserVo.class, aty, "密码修改成功，正在登录...") {
            @Override
            public void onFailures(int errorNo, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(LoginUserVo data) {
                MainPrefs.clearAll();
                AppStatePrefs.clearAll();
                LoginPrefs.saveUser(phone);
                LoginPrefs.savePassword(password);
                LoginPrefs.saveLoginUser(data);
                startMain();
            }
        });
    }

    /**
     * Finishes the login screen through CommonUtils, clears AppStatePrefs a second time, opens
     * MainActivity and finishes this activity, so Back does not return to the reset flow.
     */
    public void startMain() {
        CommonUtils.finishLoginActivity();
        AppStatePrefs.clearAll();
        Intent intent = new Intent(aty, MainActivity.class);
        aty.startActivity(intent);
        finish();
    }

    /**
     * 验证码联网
     */
    private void httpYanzhengma(final String phone) {
        // Requests an SMS code for the phone, with the fixed argument 2. The countdown starts only
        // on success, so a failed request leaves the button usable for an immediate retry.
        StatisticsReporter.reportType(StatisticsCodes.typeEight);
        ButterflyApi.sendVerificationCode(phone, 2, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在获取验证码...") {
            @Override
            public void onFailures(int errorNo, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToastMessage(aty, "验证码发送成功");
                time.start();
            }
        });
    }

    /**
     * 校验验证码
     */
    private void httpverificationCode(final String phone, String code) {
        StatisticsReporter.reportType(StatisticsCodes.typeNine);
        // Unlike the other two requests this one uses the array callback. The parsed data is never
        // read; only success or failure matters.
        ButterflyApi.checkPhoneCode(phone, code, new HttpAppArrayCallBcak<Object>(Object.class, aty, "正在校验验证码...") {
            @Override
            public void onFailures(int code, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // On success the second panel becomes visible and slides in from the right: X
                // moves from 1.0 to 0.0 of its own width over 300 ms while Y stays fixed. The soft
                // keyboard is then hidden using the password field's window token.
                mLayoutPassword02.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                translateAnimation.setDuration(300);
                mLayoutPassword02.startAnimation(translateAnimation);
                ((InputMethodManager) aty.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(mEditPassword.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Code request: the phone must be non-empty and pass PhoneValidator. Each failure
            // shows its own toast and returns without sending any request.
            case R.id.verification_code_button:
                phone = mEditUserPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastMessage(aty, "请输入您的手机号码");
                    return;
                }
                if (!PhoneValidator.isValid(phone)) {
                    ToastUtils.showToastMessage(aty, "请输入合法的手机号码");
                    return;
                }
                httpYanzhengma(phone);
                break;
            // First-panel submit: the phone is re-read and re-checked here, since the user may
            // have edited it after asking for a code. The code only has to be non-empty; the
            // server decides whether it is correct.
            case R.id.password_button_01:
                phone = mEditUserPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastMessage(aty, "请输入您的手机号");
                    return;
                }
                if (!PhoneValidator.isValid(phone)) {
                    ToastUtils.showToastMessage(aty, "请输入合法的手机号");
                    return;
                }
                Code = mEditVerificationCode.getText().toString();
                if (TextUtils.isEmpty(Code)) {
                    ToastUtils.showToastMessage(aty, "请输入验证码");
                    return;
                }
                httpverificationCode(phone, Code);
                break;
            // Second-panel submit: both passwords must be non-empty and equal under String.equals,
            // so "abc" and "abc " count as different. This branch never reads the phone input; it
            // sends the stored phone field.
            case R.id.password_button_02:
                password = mEditPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToastMessage(aty, "请输入新密码");
                    return;
                }
                passwordx = mEditPasswordx.getText().toString();
                if (TextUtils.isEmpty(passwordx)) {
                    ToastUtils.showToastMessage(aty, "请确认新密码");
                    return;
                }
                if (!password.equals(passwordx)) {
                    ToastUtils.showToastMessage(aty, "两次密码不一致，请重新输入");
                    return;
                }
                httpfindPassword(password, phone);
                break;
            // Each panel has its own back button, and both simply finish the activity; the timer
            // is cancelled in onDestroy.
            case R.id.back_exit01:
                finish();
                break;
            case R.id.back_exit02:
                finish();
                break;
        }
    }
}
