/*
 * Forwards a click to SideMenuView.scheduleMenuAction(6), which clears the QuanSqRed flag and
 * opens QuanSettingUserListActivity, inside NBSEventTraceEngine tracing. The click is ignored
 * while dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick6Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick6Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(6);
        NBSEventTraceEngine.onClickEventExit();
    }
}
