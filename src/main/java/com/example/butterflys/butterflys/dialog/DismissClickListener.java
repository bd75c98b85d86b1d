/*
 * Closes the owning PayPasswordDialog's dialog when the bound view is clicked, with no callback.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissClickListener implements View.OnClickListener {
    final PayPasswordDialog owner;


    DismissClickListener(PayPasswordDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The trace-engine calls open and close the click event around the dismissal.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
