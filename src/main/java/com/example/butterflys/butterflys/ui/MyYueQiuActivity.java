/*
 * Sets the layout, wires the back button through YueQiuCloseClickListener, and adds MyYueQiuTab01
 * into layout_yueqiu_content, all during setRootView.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.fragment.MyYueQiuTab01;

/**
 * 我的约球: the user's ball appointments (MyYueQiuTab01); back closes the screen.
 */
public class MyYueQiuActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_yueqiu);
        findViewById(R.id.img_btn_back).setOnClickListener(new YueQiuCloseClickListener(this));
        getSupportFragmentManager().beginTransaction().add(R.id.layout_yueqiu_content, new MyYueQiuTab01()).commit();
    }
}
