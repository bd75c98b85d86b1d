package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DispatchClickListener implements View.OnClickListener {
    final SideMenuView activity;

    DispatchClickListener(SideMenuView sideMenuView) {
        this.activity = sideMenuView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.scheduleMenuAction(11);
        NBSEventTraceEngine.onClickEventExit();
    }
}
