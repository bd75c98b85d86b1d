/*
 * Handles the digit 6 key in set-password mode: each click appends "6" to the dialog's
 * passwordInput through appendDigit, and the text change reaches SetPasswordTextWatcher.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SetPasswordDigit6ClickListener implements View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    SetPasswordDigit6ClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.appendDigit("6", payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
