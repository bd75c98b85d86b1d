/*
 * Fires a login request when the layout is set. After a two-second delay it opens the main screen
 * when a user token is stored, or the register/login screen otherwise, and then finishes. The
 * delayed step is cancelled in onStop and posted again in onRestart, so leaving during the wait
 * does not navigate in the background.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.prefs.LoginPrefs;

/**
 * 启动页：停留片刻后，已登录进入主页，否则进入注册或登录页
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_DELAY = 2000;
    private final Handler mHandler = new Handler();
    /**
     * Kept as one Runnable instance so that removeCallbacks finds the one that was posted.
     */
    private final Runnable mStartNext = this::startNext;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_splash);
        ButterflyApi.loginUser("", "", new SplashHttpCallback(this));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mHandler.postDelayed(mStartNext, SPLASH_DELAY);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mHandler.postDelayed(mStartNext, SPLASH_DELAY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mStartNext);
    }

    private void startNext() {
        if (TextUtils.isEmpty(LoginPrefs.getUserToken())) {
            startActivity(new Intent(this, RegisterOrLoginActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("task", 1);
            startActivity(intent);
        }
        // Finishing keeps the back button from returning to the splash screen.
        finish();
    }
}
