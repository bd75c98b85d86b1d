/*
 * Forwards a click to SideMenuView.scheduleMenuAction(2), which opens CaiCaiActivity, inside
 * NBSEventTraceEngine tracing. Code 2 is the one code scheduled even while the menu is dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick2Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick2Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
