/*
 * Click handler that sets AttentionZdFragment.state to 1 and reloads with loadData(false), keeping
 * the current page, between the trace engine's enter and exit calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AttentionZdClickListener implements View.OnClickListener {

    final AttentionZdFragment fragment;

    AttentionZdClickListener(AttentionZdFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //刷新
        fragment.state = 1;
        fragment.loadData(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
