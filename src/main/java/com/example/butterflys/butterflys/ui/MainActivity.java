package com.example.butterflys.butterflys.ui;

import android.os.Bundle;

import com.example.butterflys.butterflys.base.BaseFragmentActiviy;

/**
 * 主页 (its screen comes with the main-screen issue)
 */
public class MainActivity extends BaseFragmentActiviy {
    public static MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
    }
}
