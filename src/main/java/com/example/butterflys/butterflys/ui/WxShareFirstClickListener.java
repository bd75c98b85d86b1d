/*
 * Click handler that calls share(1) on WxShareActivity, bracketed by NBSEventTraceEngine enter and
 * exit calls. WxShareSecondClickListener differs only by passing 2.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class WxShareFirstClickListener implements View.OnClickListener {
    final WxShareActivity activity;

    WxShareFirstClickListener(WxShareActivity wxShareActivity) {
        this.activity = wxShareActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.share(1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
