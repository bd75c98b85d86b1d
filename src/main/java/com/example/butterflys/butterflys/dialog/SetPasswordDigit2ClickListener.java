/*
 * Handles the digit 2 key in set-password mode: each click appends "2" to the dialog's
 * passwordInput through appendDigit, and the text change reaches SetPasswordTextWatcher.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SetPasswordDigit2ClickListener implements android.view.View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    SetPasswordDigit2ClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.appendDigit("2", payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
