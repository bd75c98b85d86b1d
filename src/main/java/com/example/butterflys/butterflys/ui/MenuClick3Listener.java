/*
 * Forwards a click to SideMenuView.scheduleMenuAction(3), which opens the world-speak screen for
 * the circle creator only, inside NBSEventTraceEngine tracing. The click is ignored while the menu
 * is dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick3Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick3Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(3);
        NBSEventTraceEngine.onClickEventExit();
    }
}
