/*
 * Click handler that sets SiDianFragment.loadState to 1 and reloads with loadPage(false), wrapped
 * in the trace engine's enter and exit calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SiDianTabClickListener implements View.OnClickListener {

    final SiDianFragment fragment;

    SiDianTabClickListener(SiDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.loadState = 1;
        fragment.loadPage(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
