/*
 * Login screen that fills in stored credentials, checks the phone number and password, and calls
 * ButterflyApi.loginUser. On success it stores the phone, password and returned user in
 * LoginPrefs, clears AppStatePrefs and MainPrefs, and opens MainActivity with this screen
 * finished. A static field points at the live instance from setRootView until that same instance
 * is destroyed. Back, password recovery and an unregistered-number path lead to other screens.
 */
package com.example.butterflys.butterflys.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.LoginUserVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.statistics.StatisticsCodes;
import com.example.butterflys.butterflys.statistics.StatisticsReporter;
import com.example.butterflys.butterflys.utils.ClearButtonUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.PhoneValidator;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class LoginActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.phone)
    public EditText mPhoneView;
    @BindView(id = R.id.password)
    public EditText mPasswordView;
    @BindView(click = true, id = R.id.back_exit)
    public Button mBtnBackExit;
    @BindView(click = true, id = R.id.email_sign_in_button)
    public Button mUserSignInButton;
    @BindView(click = true, id = R.id.button_ip)
    public Button mButtonIp;
    @BindView(click = true, id = R.id.button_password_recovery)
    public Button mButtonPasswordRecovery;
    @BindView(click = true, id = R.id.edit_delete_phone)
    public ImageView mEditDeletePhone;
    @BindView(click = true, id = R.id.edit_delete_password)
    public ImageView mEditDeletePassword;

    /**
     * Message a caller can pass in the "Toast" extra; it is shown once, after the layout is set.
     */
    private String toast;

    /**
     * Set in setRootView and cleared in onDestroy only when it still points to the instance being
     * destroyed, so an older instance cannot wipe a newer one's reference.
     */
    public static LoginActivity loginActivity;
    /**
     * Kept in fields so the success callback saves exactly the values that were submitted, not
     * whatever the inputs hold when the response arrives.
     */
    String phone, password;

    @Override
    public void setRootView() {
        super.setRootView();

        toast = getIntent().getStringExtra("Toast");

        ButterflyApi.loginUser("", "", new HttpCallBack() {
        });

        // Translucent status and navigation bars exist from API 19 on, so older devices keep
        // opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        loginActivity = this;
        setContentView(R.layout.activity_login);

        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showToastMessage(aty, toast);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (!TextUtils.isEmpty(LoginPrefs.getUser())) {
            mPhoneView.setText(LoginPrefs.getUser());
        }
        if (!TextUtils.isEmpty(LoginPrefs.getPassword())) {
            mPasswordView.setText(LoginPrefs.getPassword());
        }

        // The button is disabled only when both fields are empty; a stored phone with no password
        // still enables it, and attemptLogin then reports the missing password.
        if (TextUtils.isEmpty(mPhoneView.getText()) && TextUtils.isEmpty(mPasswordView.getText())) {
            mUserSignInButton.setEnabled(false);
        } else {
            mUserSignInButton.setEnabled(true);
        }

        // Top padding is the status bar height plus 10 so the back button sits below the
        // translucent status bar.
        mBtnBackExit.setPadding(20, MiscUtils.getStatusBarHeight((Context) aty) + 10, 0, 0);
        ClearButtonUtils.bindClearButton(mPhoneView, mEditDeletePhone);
        mPhoneView.addTextChangedListener(new LoginPhoneWatcher(this));

        ClearButtonUtils.bindClearButton(mPasswordView, mEditDeletePassword);
        mPasswordView.addTextChangedListener(new LoginPasswordWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.setAlias(LoginActivity.this, "", new LoginAliasCallback(this));
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the recovery branch sets an intent; the other branches navigate or log in by
        // themselves, so the null check skips startActivity for them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.email_sign_in_button:    //登录
                attemptLogin();
                break;
            case R.id.back_exit:    //返回
                // Going back opens the register-or-login chooser and finishes this screen instead
                // of simply popping back to it.
                startActivity(new Intent(this, RegisterOrLoginActivity.class));
                finish();
                break;
            case R.id.button_password_recovery://忘记密码
                // Reports a statistics event before the recovery screen opens.
                StatisticsReporter.reportType(StatisticsCodes.typeSeven);
                intent = new Intent(this, PasswodBackActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 用户登录
     */
    private void attemptLogin() {

        // Checks run in order (empty phone, invalid phone, empty password), and only the first
        // failure is toasted; the request is sent only when all three pass.
        phone = mPhoneView.getText().toString();
        password = mPasswordView.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastMessage(aty, "请输入您的手机号码");
        } else if (!PhoneValidator.isValid(phone)) {
            ToastUtils.showToastMessage(aty, "请输入合法的手机号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastMessage(aty, "请输入您的密码");
        } else {
            ButterflyApi.loginUser(phone, password, new HttpAppObjectCallBcak<LoginUserVo>(LoginUserVo.class, aty, "正在登录...") {
                @Override
                public void onFailures(int errno, String strMsg) {
                    ToastUtils.showToastMessage(LoginActivity.this, strMsg);
                }

                @Override
                public void onSuccess(LoginUserVo loginUserVo) {
                    ToastUtils.showToastMessage(aty, "登录成功");
                    // The password is stored as well, which is what lets initWidget fill both
                    // fields next time.
                    LoginPrefs.saveUser(phone);
                    LoginPrefs.savePassword(password);
                    LoginPrefs.saveLoginUser(loginUserVo);    //登录成功后，保存用户信息

                    //每次登录清空prefs数据
                    AppStatePrefs.clearAll();
                    MainPrefs.clearAll();

                    // Runs only after the credentials and the user are saved and the other prefs
                    // are cleared, so MainActivity starts from the new login state.
                    startMain();
                }
            });

        }
    }

    /**
     * 游戏登录
     */
    private void attemptLoginGame() {

        phone = mPhoneView.getText().toString();
        password = mPasswordView.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastMessage(aty, "请输入您的手机号");
        } else {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.butterfly.billiard", "com.butterfly.billiard.GameActivity");
            intent.setComponent(cn);
            intent.putExtra("gameobject", phone);

            startActivity(intent);

        }
    }

    /**
     * 跳转到主页面
     */
    public void startMain() {
        // task is set to 1 for MainActivity, and finish keeps Back from returning to the login
        // screen.
        Intent intent = new Intent(LoginActivity.this,
                MainActivity.class);
        intent.putExtra("task", 1);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到注册页面
     */
    public void startRegister() {

        // Unlike startMain, this keeps the login screen open underneath the registration screen.
        ToastUtils.showToastMessage(aty, "手机号码未注册，请先注册");
        Intent intent = new Intent(LoginActivity.this,
                RegisterActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the static reference only if no newer instance has taken it over.
        if (loginActivity == this) {
            loginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }


}
