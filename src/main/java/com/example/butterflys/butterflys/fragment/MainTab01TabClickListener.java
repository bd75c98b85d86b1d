/*
 * Reloads MainTab01's circle data on click by calling loadMyCircle(1) between NBSEventTraceEngine
 * enter and exit calls; MainTab01MessageReceiver passes 2 instead.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTab01TabClickListener implements View.OnClickListener {
    final MainTab01 tab;

    MainTab01TabClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tab.loadMyCircle(1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
