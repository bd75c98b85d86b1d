/*
 * Forwards a click on row 14 to SideMenuView.scheduleMenuAction(9), which opens
 * RecruitReleaseActivity with the menu's quanVo, inside NBSEventTraceEngine tracing. The click is
 * ignored while dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick9Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick9Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(9);
        NBSEventTraceEngine.onClickEventExit();
    }
}
