/*
 * Click handler that reloads AttentionUserFragment with loadData(false) and leaves state
 * untouched. The other click listener for this fragment sets state to 1 first.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AttentionUserRefreshClickListener implements View.OnClickListener {

    final AttentionUserFragment fragment;

    AttentionUserRefreshClickListener(AttentionUserFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // Enter here and exit at the end bracket the reload, so the trace engine can pair the
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //刷新
        fragment.loadData(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
