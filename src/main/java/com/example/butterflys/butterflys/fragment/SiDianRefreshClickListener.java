/*
 * Click handler that reloads SiDianFragment through loadPage(false), leaving commentIds, pageIndex
 * and loadState unchanged, between the trace engine calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SiDianRefreshClickListener implements View.OnClickListener {

    final SiDianFragment fragment;

    SiDianRefreshClickListener(SiDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.loadPage(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
