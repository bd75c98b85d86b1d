package com.example.butterflys.butterflys.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.butterflys.butterflys.ui.MainActivity;

class TabRefreshHandler extends Handler {
    final MainTab01 tab;

    TabRefreshHandler(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Switch to the no-team layout, then refresh through MainActivity and reset this tab's
        // circle state to 2.
        tab.teamLayout.setVisibility(View.GONE);
        tab.noTeamLayout.setVisibility(View.VISIBLE);
        tab.teamDynamicText.setVisibility(View.GONE);
        MainActivity.sideMenu.reloadMenu();
        tab.resetCircleInfo();
        tab.loadMyCircle(2);
    }
}
