/*
 * Click listener that finishes the owning activity, wrapped in the event-tracing enter and exit
 * calls.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YueQiuCloseClickListener implements View.OnClickListener {
    private final MyYueQiuActivity activity;

    YueQiuCloseClickListener(MyYueQiuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any new code should stay between the tracing enter and exit calls.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
