/*
 * Forwards a click to SideMenuView.scheduleMenuAction(4), which opens EstablishQuanActivity with
 * extra type 0, inside NBSEventTraceEngine tracing. The click is ignored while the menu is dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick4Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick4Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
