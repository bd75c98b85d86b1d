package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Bound to btnQuit; action 11 asks for confirmation before calling removeMember with
 * MyQuanPrefs.getId().
 */
class MenuClick11Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick11Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(11);
        NBSEventTraceEngine.onClickEventExit();
    }
}
