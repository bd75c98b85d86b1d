/*
 * Forwards a click to SideMenuView.scheduleMenuAction(8), which opens QrcodeActivity carrying the
 * menu's quanVo, inside NBSEventTraceEngine tracing. The click is ignored while the menu is
 * dimmed.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MenuClick8Listener implements View.OnClickListener {
    final SideMenuView menu;

    MenuClick8Listener(SideMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        menu.scheduleMenuAction(8);
        NBSEventTraceEngine.onClickEventExit();
    }
}
