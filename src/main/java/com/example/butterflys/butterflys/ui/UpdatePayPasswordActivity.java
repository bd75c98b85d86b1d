/*
 * Changes the payment password in two steps: first it verifies an SMS code sent to the stored
 * phone, then it takes the new password. initWidget requests a code at once, shows the masked
 * number, creates a 60-second CodeCountDown and attaches watchers to the password and code fields.
 * Confirming a non-empty code calls httpRegisterVerificationCode, whose success slides in the
 * second panel and hides the keyboard. httpUpdatePayPassword submits the phone, password and code.
 * On success it stores the password in LoginPrefs and posts a delayed message to handler.
 * onDestroy cancels the countdown.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ClearButtonUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.PasswordInputView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 类描述：修改支付密码界面
 */
@NBSInstrumented
public class UpdatePayPasswordActivity extends BaseActivity implements TraceFieldInterface{
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(click = true, id = R.id.btn_phone_yzm01)
    public Button mBtnPhoneYzm01;
    @BindView(click = true, id = R.id.btn_user_phone01)
    public Button mBtnUserPhone01;
    @BindView(id = R.id.edit_myphone01)
    public EditText mEditMyphone01;
    @BindView(id = R.id.edit_delete_myphone01)
    public ImageView mEditDeletemyPhone;
    @BindView(id = R.id.layout_userphone01)
    public LinearLayout mLayoutUserPhone01;
    @BindView(id = R.id.layout_userphone02)
    public LinearLayout mLayoutUserPhone02;
    @BindView(id = R.id.passwordInputView)
    public PasswordInputView passwordInputView;
    @BindView(id = R.id.userphone_top)
    public TextView userphone_top;
    /**
     * Created in initWidget and started only when a code send succeeds.
     */
    CodeCountDown time;
    /**
     * The stored phone number as text, reused for every send and verify request.
     */
    String phone;
    String key;
    /**
     * The last code read from the input when the confirm button was pressed.
     */
    String yzm;


    /***
     * 验证码
     */
    private void httpRegisterVerificationCode(String phoneNumber, String verificationCode) {
        ButterflyApi.verifyPhoneCode(
                phoneNumber,
                verificationCode,
                new HttpAppObjectCallBcak<Object>(
                        Object.class, aty, "正在验证中...") {
                    @Override
                    public void onFailures(int errorNo,  String strMsg) {
                        ToastUtils.showToastMessage(aty, strMsg);
                    }
                    @Override
                    public void onSuccess(Object o) {
                        mLayoutUserPhone02.setVisibility(View.VISIBLE);
                        // The panel starts one panel-width to the right of its place and slides
                        // back to its normal position over 300 ms.
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0);
                        translateAnimation.setDuration(300);
                        mLayoutUserPhone02.startAnimation(translateAnimation);
                        // Hides the soft keyboard using the password view's window token.
                        InputMethodManager imm = (InputMethodManager) aty.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(passwordInputView.getWindowToken(), 0);
                    }
                });
    }


    /**
     * Locks the resend button and shows the seconds left while the timer runs, then unlocks it and
     * restores the label.
     */
    class CodeCountDown extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnPhoneYzm01.setClickable(false);
            // Integer division drops the fraction: 45300 ms left shows as "45s".
            mBtnPhoneYzm01.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            mBtnPhoneYzm01.setText("获取验证码");
            mBtnPhoneYzm01.setClickable(true);
        }
    }


    /***
     * 获取验证码
     */
    private void httpYanzhengma(final String phoneNumber) {
        ButterflyApi.sendVerificationCode(
                phoneNumber,
                2,
                new HttpAppObjectCallBcak<Object>(
                        Object.class, aty, "正在获取验证码...") {
                    @Override
                    public void onFailures(int errorNo,  String strMsg) {
                        ToastUtils.showToastMessage(aty, strMsg);
                    }
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showToastMessage(aty, "验证码发送成功");
                        // The countdown starts only after the server accepts the send, so a failed
                        // send leaves the button clickable.
                        time.start();
                    }
                });
    }

    /***
     * 修改支付密码
     */
    final void httpUpdatePayPassword(String phoneNumber, final String password, String verificationCode) {
        ButterflyApi.bindPaymentAccount(
                aty,
                phoneNumber,
                password,
                verificationCode,
                new HttpAppObjectCallBcak<Object>(
                        Object.class, aty, "正在修改支付密码...") {
                    @Override
                    public void onFailures(int errorNo,  String strMsg) {
                        // Clears the password field so the whole password has to be typed again.
                        passwordInputView.setText("");
                        ToastUtils.showToastMessage(aty, strMsg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showToastMessage(aty, "支付密码修改成功");
                        // The password is saved locally only after the server reports success.
                        LoginPrefs.savePasswordPay(password);
                        // Posts message 0 to PayPasswordFinishHandler one second later instead of
                        // acting at once.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                });
    }

    /**
     * Built with this activity and used only by httpUpdatePayPassword's success path.
     */
    Handler handler = new PayPasswordFinishHandler(this);

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_update_paypassword);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("修改支付密码");
        phone = String.valueOf(LoginPrefs.getPhone());
        httpYanzhengma(phone);
        // Masks the middle of the number: "13812345678" becomes "138****5678". A phone string
        // shorter than 4 characters makes substring throw StringIndexOutOfBoundsException.
        userphone_top.setText("验证码将发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) + "手机上");
        // 60000 ms in total with a tick every 1000 ms, so the label counts down from about 60s.
        time = new CodeCountDown(60000, 1000);
        // The watcher receives this activity and reacts to changes in the password input.
        passwordInputView.addTextChangedListener(new PasswordWatcher(this));
        // 根据输入框输入值的改变来过滤删除按钮的显示和隐藏
        ClearButtonUtils.bindClearButton(mEditMyphone01, mEditDeletemyPhone);
        // The code field gets a clear button and its own watcher.
        mEditMyphone01.addTextChangedListener(new PhoneWatcher(this));
    }


    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_phone_yzm01:
                // Resending uses the same stored phone. The timer keeps the button unclickable
                // until the current countdown ends.
                httpYanzhengma(phone);
                break;
            case R.id.btn_user_phone01:
                // The code is read from mEditMyphone01. An empty value shows a toast and sends no
                // request.
                yzm = mEditMyphone01.getText().toString();
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showToastMessage(aty, "请输入验证码");
                } else {
                    httpRegisterVerificationCode(phone, yzm);
                }
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reports the event to the tracing agent under the simple class name, then calls super.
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
        // Stops pending ticks, so the timer no longer updates the button once the screen is gone.
        // The null check covers a destroy that happens before initWidget has created the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
