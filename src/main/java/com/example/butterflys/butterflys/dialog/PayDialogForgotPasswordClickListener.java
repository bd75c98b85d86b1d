/*
 * Opens UpdatePayPasswordActivity from the dialog's activity when the forgot-password text is
 * clicked. The pay-password dialog is not dismissed by this handler. Click-trace enter and exit
 * calls wrap the launch.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.UpdatePayPasswordActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayDialogForgotPasswordClickListener implements View.OnClickListener {
    final PayPasswordDialog payPasswordDialog;

    PayDialogForgotPasswordClickListener(PayPasswordDialog payPasswordDialog) {
        this.payPasswordDialog = payPasswordDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(payPasswordDialog.activity, UpdatePayPasswordActivity.class);
        payPasswordDialog.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
