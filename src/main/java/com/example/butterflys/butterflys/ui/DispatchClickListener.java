/*
 * Click handler that asks SideMenuView to run action 11 through scheduleMenuAction. The call is
 * wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DispatchClickListener implements View.OnClickListener {
    final SideMenuView menu;

    DispatchClickListener(SideMenuView sideMenuView) {
        this.menu = sideMenuView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.menu.scheduleMenuAction(11);
        NBSEventTraceEngine.onClickEventExit();
    }
}
