package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.fragment.ImFragment;

/**
 * 议事大厅: the circle's congress hall, opened from the home tab, holding the circle chat
 * (ImFragment); its back button closes it.
 */
public class CongtressHallActivity extends BaseActivity {

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_congress_hall);
        findViewById(R.id.img_btn_back).setOnClickListener(new CongressCloseListener(this));
        getSupportFragmentManager().beginTransaction().add(R.id.layout_congress_content, new ImFragment()).commit();
    }
}
