/*
 * Closes MainTabActivity03 when the bound view is clicked, with finish wrapped in the trace
 * engine's enter and exit hooks.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTabFinishClickListener implements View.OnClickListener {
    final MainTabActivity03 activity;

    MainTabFinishClickListener(MainTabActivity03 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
