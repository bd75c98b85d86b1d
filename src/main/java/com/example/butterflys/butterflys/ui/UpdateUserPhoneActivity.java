/*
 * Walks the signed-in user through changing the bound phone number in two steps. Opening the
 * screen shows the current number masked and at once requests a code for it. The first submit
 * sends that code with type 0, and its success slides in the second panel. There a new number gets
 * its own code (type 3) and is submitted with type 1. Both code buttons share one
 * CodeCountdownTimer, and mVerificationCodebutton holds whichever button it currently drives. On
 * final success the new number is saved to LoginPrefs and the activity closes.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.example.butterflys.butterflys.utils.PhoneValidator;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class UpdateUserPhoneActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Button the shared countdown currently updates. Null until the first code request succeeds,
     * then the old-phone or new-phone code button.
     */
    public Button mVerificationCodebutton;

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    @BindView(click = true, id = R.id.btn_user_phone01)
    public Button mBtnUserPhone01;
    @BindView(id = R.id.edit_myphone01)
    public EditText mEditMyphone01;
    @BindView(click = true, id = R.id.btn_phone_yzm01)
    public Button mBtnPhoneYzm01;
    @BindView(id = R.id.layout_userphone01)
    public LinearLayout mLayoutUserPhone01;
    @BindView(click = true, id = R.id.btn_user_phone02)
    public Button mBtnUserPhone02;
    @BindView(id = R.id.edit_myphone02)
    public EditText mEditMyphone02;
    @BindView(click = true, id = R.id.btn_phone_yzm02)
    public Button mBtnPhoneYzm02;
    @BindView(id = R.id.layout_userphone02)
    public LinearLayout mLayoutUserPhone02;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.edit_my_xphone)
    public EditText mEditMyXphone;
    @BindView(id = R.id.edit_delete_myphone01)
    public ImageView mEditDeleteMyphone01;
    @BindView(id = R.id.edit_delete_myphone02)
    public ImageView mEditDeleteMyphone02;
    @BindView(id = R.id.userphone_top)
    public TextView userphone_top;
    @BindView(id = R.id.edit_delete_my_xphone)
    public ImageView mEditDeleteMyXpphone;

    /**
     * One timer serves both steps, so starting a countdown for one button first cancels any
     * countdown on the other. Created in initWidget and cancelled in onDestroy.
     */
    CodeCountdownTimer time;

    /**
     * Current number as text, taken from LoginPrefs once in initWidget and reused for every resend
     * on the first step.
     */
    private String oldPhone;

    /**
     * Read from mEditMyXphone at click time, both when asking for its code and when submitting.
     */
    private String newPhone;

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("修改手机号");
        time = new CodeCountdownTimer(60000, 1000);

        oldPhone = String.valueOf(LoginPrefs.getPhone());
        // Shows only the first three and last four characters. For example, 13812345678 becomes
        // 138****5678.
        userphone_top.setText("验证码将发送至" + oldPhone.substring(0, 3) + "****" + oldPhone.substring(oldPhone.length() - 4, oldPhone.length()) + "手机上");
        ClearButtonUtils.bindClearButton(mEditMyphone02, mEditDeleteMyphone02);
        mEditMyphone02.addTextChangedListener(new NewPhoneWatcher(this));

        ClearButtonUtils.bindClearButton(mEditMyXphone, mEditDeleteMyXpphone);
        mEditMyXphone.addTextChangedListener(new XPhoneWatcher(this));

        ClearButtonUtils.bindClearButton(mEditMyphone01, mEditDeleteMyphone01);
        mEditMyphone01.addTextChangedListener(new OldPhoneWatcher(this));
        // The first code goes to the current number as soon as the screen opens, without a button
        // press.
        httpYanzhengma(oldPhone, 0);
    }

    /**
     * type selects the number the code is for (0 current, 3 new) and also which button will show
     * the countdown once the request succeeds.
     */
    private void httpYanzhengma(final String phone, final int type) {
        ButterflyApi.sendVerificationCode(phone, type, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在获取验证码...") {
            @Override
            public void onFailures(int errorCode, String message) {
                ToastUtils.showToastMessage(aty, message);
            }

            @Override
            public void onSuccess(Object object) {
                // Stops any running countdown before switching buttons, so the earlier button is
                // not left mid-count.
                time.cancel();
                // Returns the previously driven button to its idle label and makes it clickable
                // again.
                if (mVerificationCodebutton != null) {
                    mVerificationCodebutton.setText("获取验证码");
                    mVerificationCodebutton.setClickable(true);
                }
                // Any type other than 0 drives the second button; this screen only passes 0 or 3.
                if (type == 0) {
                    mVerificationCodebutton = mBtnPhoneYzm01;

                } else {
                    mVerificationCodebutton = mBtnPhoneYzm02;
                }
                ToastUtils.showToastMessage(aty, "验证码发送成功");
                // The countdown starts only after a successful send. A failed request leaves both
                // buttons as they were.
                time.start();
            }
        });
    }

    /**
     * 更换绑定手机号
     *
     * @param oldPhone 旧手机号
     * @param code     验证码
     * @param newPhone 新手机号
     * @param type     0第一次提交1第二次提交
     */
    public void Http(long oldPhone, String code, final long newPhone, final int type) {
        // Each step fills in only the number it concerns. Step 0 sends 0 as the new number and
        // step 1 sends 0 as the old one.
        ButterflyApi.changePhoneNumber(aty, oldPhone, code, newPhone, type, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在提交验证...") {
            @Override
            public void onFailures(int errorCode, String message) {
                ToastUtils.showToastMessage(aty, message);
            }

            @Override
            public void onSuccess(Object object) {
                if (type == 0) {
                    mLayoutUserPhone02.setVisibility(View.VISIBLE);
                    // Slides the panel in from one of its own widths to the right to its resting
                    // place, over 300 ms.
                    final TranslateAnimation showAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    showAction.setDuration(300);
                    mLayoutUserPhone02.startAnimation(showAction);
                    mTopname.setText("绑定新手机号");

                } else {
                    ToastUtils.showToastMessage(aty, "手机号修改成功");
                    // Saving the new number means the next opening of this screen masks it and
                    // sends codes to it.
                    LoginPrefs.savePhone(newPhone);
                    finish();
                }

            }
        });

    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_userphone);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            // Resends the code to the current number; the countdown disables this button until it
            // ends.
            case R.id.btn_phone_yzm01:
                httpYanzhengma(oldPhone, 0);
                break;
            case R.id.btn_user_phone01:
                String code = mEditMyphone01.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastMessage(aty, "请输入验证码");
                } else {
                    // Only emptiness of the code is checked before submitting step 0.
                    Http(LoginPrefs.getPhone(), code, 0, 0);
                }
                break;
            case R.id.btn_phone_yzm02:
                // The new number must be non-empty and pass PhoneValidator before a code is
                // requested, with a separate toast for each case.
                newPhone = mEditMyXphone.getText().toString();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.showToastMessage(aty, "请输入手机号");
                } else {
                    if (PhoneValidator.isValid(newPhone)) {
                        httpYanzhengma(newPhone, 3);
                    } else {
                        ToastUtils.showToastMessage(aty, "请输入合法的手机号");
                    }
                }
                break;
            case R.id.btn_user_phone02:
                newPhone = mEditMyXphone.getText().toString();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.showToastMessage(aty, "请输入手机号");
                } else {
                    if (PhoneValidator.isValid(newPhone)) {
                        // The number is read and validated again here, since the field may have
                        // been edited after its code was sent.
                        String code2 = mEditMyphone02.getText().toString();
                        if (TextUtils.isEmpty(code2)) {
                            ToastUtils.showToastMessage(aty, "请输入验证码");
                        } else {
                            // Long.valueOf runs only after validation has passed.
                            Http(0, code2, Long.valueOf(newPhone), 1);
                        }

                    } else {
                        ToastUtils.showToastMessage(aty, "请输入合法的手机号");
                    }
                }
                break;
        }
    }


    class CodeCountdownTimer extends CountDownTimer {
        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the idle label and clickability once the full time has run out.
            mVerificationCodebutton.setText("获取验证码");
            mVerificationCodebutton.setClickable(true);
        }

        @Override
        public void onTick(long arg0) {
            // Keeps the button disabled during the count. Integer division drops the fraction, so
            // 45,700 ms left shows 45s.
            mVerificationCodebutton.setClickable(false);
            mVerificationCodebutton.setText((arg0 / 1000) + "s");
        }
    }

    @Override
    public void onStop() {
        // Reports the start and stop to the performance-monitoring agent under the simple class
        // name, before the superclass handling.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass()
                .getSimpleName());
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass()
                .getSimpleName());
        super.onStart();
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
    public void onDestroy() {
        // Cancels the countdown so no tick or finish touches the button after the activity is
        // gone.
        time.cancel();
        super.onDestroy();
    }

}
