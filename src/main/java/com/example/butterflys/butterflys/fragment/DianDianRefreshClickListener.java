/*
 * Click handler that reloads DianDianFragment through loadData(false), leaving postIds, page and
 * state as they are, between the trace engine calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DianDianRefreshClickListener implements View.OnClickListener {

    final DianDianFragment fragment;

    DianDianRefreshClickListener(DianDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.loadData(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
