/*
 * Click handler that closes CongtressHallActivity with finish. NBSEventTraceEngine enter and exit
 * calls bracket the call so the click is traced.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CongressCloseListener implements View.OnClickListener {
    final CongtressHallActivity activity;

    CongressCloseListener(CongtressHallActivity hallActivity) {
        this.activity = hallActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
