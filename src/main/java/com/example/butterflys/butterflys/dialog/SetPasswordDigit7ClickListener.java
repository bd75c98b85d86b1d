/*
 * Handles the digit 7 key in set-password mode: each click appends "7" to the dialog's
 * passwordInput through appendDigit, and the text change reaches SetPasswordTextWatcher.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SetPasswordDigit7ClickListener implements View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    SetPasswordDigit7ClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        payPasswordDialog.appendDigit("7", payPasswordDialog.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
