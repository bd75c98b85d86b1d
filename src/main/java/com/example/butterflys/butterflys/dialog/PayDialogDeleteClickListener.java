/*
 * Handles the delete key of the pay-password keypad: each click removes the last character of the
 * dialog's passwordInput through deleteLastDigit, which ignores an empty input.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayDialogDeleteClickListener implements android.view.View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    PayDialogDeleteClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.deleteLastDigit(payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
