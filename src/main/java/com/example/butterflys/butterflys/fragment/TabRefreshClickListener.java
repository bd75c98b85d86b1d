/*
 * Click handler that sets MyYueQiuTab01.state to 1 and calls loadPageList(true). It is the only
 * click listener here that passes true to its load call.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TabRefreshClickListener implements View.OnClickListener{

    final MyYueQiuTab01 tab;

    TabRefreshClickListener(MyYueQiuTab01 tab){
        this.tab=tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tab.state=1;
        tab.loadPageList(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
