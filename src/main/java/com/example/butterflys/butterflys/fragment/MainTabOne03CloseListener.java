/*
 * Finishes the activity hosting MainTabOne03 when clicked, between NBSEventTraceEngine enter and
 * exit calls.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTabOne03CloseListener implements View.OnClickListener {
    final MainTabOne03 tab;

    MainTabOne03CloseListener(MainTabOne03 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Finishing the host activity closes this fragment along with it.
        tab.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
