package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;

/**
 * 议事大厅: the circle's congress hall, opened from the home tab; its back button closes it.
 */
public class CongtressHallActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_congress_hall);
        findViewById(R.id.img_btn_back).setOnClickListener(new CongressCloseListener(this));
    }
}
