/*
 * Handles the digit 9 key of the pay-password keypad: each click appends "9" to the dialog's
 * passwordInput through appendDigit, between click-trace enter and exit calls.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayDialogDigit9ClickListener implements View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    PayDialogDigit9ClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.appendDigit("9", payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
