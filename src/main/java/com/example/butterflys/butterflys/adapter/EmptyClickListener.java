/*
 * Click listener that takes no action of its own: onClick only brackets the click with the trace
 * engine's enter and exit calls.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EmptyClickListener implements View.OnClickListener {
    final QuanQuanAdapter adapter;

    EmptyClickListener(QuanQuanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
