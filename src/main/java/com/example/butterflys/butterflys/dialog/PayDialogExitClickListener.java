/*
 * Closes the pay-password dialog when its exit image is clicked, between click-trace enter and
 * exit calls. The dialog's entered digits and stage fields are not reset here.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayDialogExitClickListener implements android.view.View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    PayDialogExitClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
