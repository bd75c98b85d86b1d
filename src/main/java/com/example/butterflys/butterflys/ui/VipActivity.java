package com.example.butterflys.butterflys.ui;

import android.os.Bundle;

import com.example.butterflys.butterflys.base.BaseActivity;

/**
 * 会员中心。activity holds the open instance, so other screens can tell whether one is already
 * open: it is set when the screen is created and cleared when that instance is destroyed.
 */
public class VipActivity extends BaseActivity {
    public static VipActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may have replaced this one; that one stays recorded.
        if (activity == this) {
            activity = null;
        }
    }
}
