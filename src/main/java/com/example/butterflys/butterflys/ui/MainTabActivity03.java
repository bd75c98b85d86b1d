/*
 * Hosts MainTabOne03 in main_tab03_content, with back and create buttons wired to listener classes
 * that hold this activity. The intent's "type" extra is stored as the application-wide mode before
 * the fragment is added.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseFragmentActiviy;
import com.example.butterflys.butterflys.fragment.MainTabOne03;
import com.example.butterflys.butterflys.utils.ButterflyApplication;

/**
 * 我的约球：type 0 是我发起的，1 是战队成员的（推送打开时）
 */
public class MainTabActivity03 extends BaseFragmentActiviy {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab03);
        // MainTabOne03 reads the mode when its view is created.
        ButterflyApplication.getInstance().setMode(getIntent().getIntExtra("type", 0));
        findViewById(R.id.main_tab03_back).setOnClickListener(new MainTabFinishClickListener(this));
        findViewById(R.id.main_tab03_create).setOnClickListener(new MainTabCreateTeamClickListener(this));
        // On recreation the fragment manager restores the fragment itself, so adding it only on a
        // fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_tab03_content, new MainTabOne03()).commit();
        }
    }
}
