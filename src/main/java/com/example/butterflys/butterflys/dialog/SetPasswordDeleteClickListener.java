/*
 * Handles the delete key in set-password mode: each click removes the last digit of the dialog's
 * passwordInput through deleteLastDigit, which leaves an empty input unchanged.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SetPasswordDeleteClickListener implements android.view.View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    SetPasswordDeleteClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.deleteLastDigit(payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
