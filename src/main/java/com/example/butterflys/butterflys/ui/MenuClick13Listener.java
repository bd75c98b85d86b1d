/*
 * Forwards a click to SideMenuView.scheduleMenuAction(13), whose message starts the order request;
 * NBSEventTraceEngine enter and exit calls bracket it. The click is dropped while the menu is
 * dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick13Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick13Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(13);
        NBSEventTraceEngine.onClickEventExit();
    }
}
