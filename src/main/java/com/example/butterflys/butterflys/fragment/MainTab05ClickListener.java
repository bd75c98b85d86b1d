/*
 * Click handler for MainTab05 that sets the tab's helper to ActivityHelper.currentType and then
 * starts it, inside NBSEventTraceEngine enter and exit calls; MainTab01DialogListener's confirm
 * runs the same two steps.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.example.butterflys.butterflys.utils.ActivityHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTab05ClickListener implements View.OnClickListener {
    final MainTab05 tab;

    MainTab05ClickListener(MainTab05 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tab.helper.setType(ActivityHelper.currentType);
        tab.helper.start();
        NBSEventTraceEngine.onClickEventExit();
    }
}
