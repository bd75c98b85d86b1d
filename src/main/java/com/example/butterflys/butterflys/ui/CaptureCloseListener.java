/*
 * Click handler that closes CaptureActivity with finish. NBSEventTraceEngine enter and exit calls
 * bracket the call so the click is traced.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CaptureCloseListener implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureCloseListener(CaptureActivity captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
