/*
 * Click handler that sets DianDianFragment.state to 1 and reloads with loadData(false), wrapped in
 * the trace engine's enter and exit calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DianDianTabClickListener implements View.OnClickListener {

    final DianDianFragment fragment;

    DianDianTabClickListener(DianDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.state = 1;
        fragment.loadData(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
