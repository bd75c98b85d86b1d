/*
 * Handles the digit 0 key in set-password mode: each click appends "0" to the dialog's
 * passwordInput through appendDigit, and the text change reaches SetPasswordTextWatcher.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SetPasswordDigit0ClickListener implements android.view.View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    SetPasswordDigit0ClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.appendDigit("0", payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
