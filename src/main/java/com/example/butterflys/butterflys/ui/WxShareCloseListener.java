/*
 * Click handler that closes WxShareActivity with finish. NBSEventTraceEngine enter and exit calls
 * bracket the call so the click is traced.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WxShareCloseListener implements View.OnClickListener {
    final WxShareActivity activity;

    WxShareCloseListener(WxShareActivity wxShareActivity) {
        this.activity = wxShareActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
