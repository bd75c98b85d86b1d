/*
 * Forwards a click to SideMenuView.scheduleMenuAction(12), whose message opens the report dialog;
 * NBSEventTraceEngine enter and exit calls bracket it. The click is dropped while the menu is
 * dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick12Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick12Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(12);
        NBSEventTraceEngine.onClickEventExit();
    }
}
