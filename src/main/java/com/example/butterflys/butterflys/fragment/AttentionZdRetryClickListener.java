/*
 * Retry button handler for AttentionZdFragment, with the reload wrapped in NBSEventTraceEngine
 * enter and exit calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Reloads with the current page and state.
 */
class AttentionZdRetryClickListener implements View.OnClickListener {

    final AttentionZdFragment fragment;

    AttentionZdRetryClickListener(AttentionZdFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // The exit call at the end must run after the reload so the trace engine's enter and exit
        // stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //刷新
        fragment.loadData(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
