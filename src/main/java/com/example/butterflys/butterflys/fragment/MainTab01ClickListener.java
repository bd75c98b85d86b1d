/*
 * Hands each click to MainTab01.checkRedPacketGame, wrapped in NBSEventTraceEngine enter and exit
 * calls so the click is traced.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTab01ClickListener implements View.OnClickListener {
    final MainTab01 tab;

    MainTab01ClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tab.checkRedPacketGame();
        NBSEventTraceEngine.onClickEventExit();
    }
}
