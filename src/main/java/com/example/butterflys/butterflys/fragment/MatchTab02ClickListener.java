/*
 * Submits MatchTab02's sign-up by calling submitSignUp, wrapped in NBSEventTraceEngine enter and
 * exit calls so the click is traced.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MatchTab02ClickListener implements View.OnClickListener {
    final MatchTab02 tab;

    MatchTab02ClickListener(MatchTab02 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tab.submitSignUp();
        NBSEventTraceEngine.onClickEventExit();
    }
}
