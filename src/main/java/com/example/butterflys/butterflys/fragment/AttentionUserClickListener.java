/*
 * Click handler that sets AttentionUserFragment.state to 1 and then reloads with loadData(false),
 * keeping the reload between the trace engine's enter and exit calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AttentionUserClickListener implements View.OnClickListener {

    final AttentionUserFragment fragment;

    AttentionUserClickListener(AttentionUserFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // State is set before loadData so the new value is already in place when the reload
        // starts.
        fragment.state = 1;
        fragment.loadData(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
