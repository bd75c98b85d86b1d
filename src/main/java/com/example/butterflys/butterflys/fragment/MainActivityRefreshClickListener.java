package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.example.butterflys.butterflys.ui.MainActivity;

class MainActivityRefreshClickListener implements View.OnClickListener {
    final MainTab01 tab;

    MainActivityRefreshClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The drawer is static and may be unset, in which case the click does nothing.
        if (MainActivity.drawerLayout != null) {
            MainActivity.drawerLayout.openDrawer(MainActivity.menuLayout);
        }
    }
}
