/*
 * Handles the digit 5 key in set-password mode: each click appends "5" to the dialog's
 * passwordInput through appendDigit, and the text change reaches SetPasswordTextWatcher.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SetPasswordDigit5ClickListener implements View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    SetPasswordDigit5ClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.appendDigit("5", payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
