/*
 * Forwards a click to SideMenuView.scheduleMenuAction(5), which opens FriendManageActivity, inside
 * NBSEventTraceEngine enter and exit calls. The click is ignored while the menu items are dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick5Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick5Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
