/*
 * Handles the digit 8 key of the pay-password keypad: each click appends "8" to the dialog's
 * passwordInput through appendDigit, between click-trace enter and exit calls.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayDialogDigit8ClickListener implements View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    PayDialogDigit8ClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.appendDigit("8", payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
