/*
 * Handles the exit button of ReportDialog. It closes the dialog, then reports a cancel if a
 * listener was given.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReportExitListener implements View.OnClickListener {
    final ReportDialog owner;


    ReportExitListener(ReportDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.dialog.dismiss();
        // A null Callback is allowed; the exit then only closes the dialog.
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
