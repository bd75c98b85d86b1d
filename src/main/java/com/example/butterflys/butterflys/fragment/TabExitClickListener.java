/*
 * Click handler that finishes the activity hosting the MyYueQiuTab01 fragment, with the finish
 * call between the trace engine's enter and exit.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TabExitClickListener implements View.OnClickListener {

    final MyYueQiuTab01 tab;

    TabExitClickListener(MyYueQiuTab01 tab){
        this.tab=tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tab.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
