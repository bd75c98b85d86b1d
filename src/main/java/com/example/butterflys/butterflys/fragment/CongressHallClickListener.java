/*
 * Opens CongtressHallActivity when a view in a MainTab01 is clicked, starting it from the activity
 * that hosts the tab.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.CongtressHallActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CongressHallClickListener implements View.OnClickListener {
    final MainTab01 tab;

    CongressHallClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the handler so the tracing engine records this
        // click as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(tab.getActivity(), CongtressHallActivity.class);
        tab.getActivity().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
