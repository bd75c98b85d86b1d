/*
 * Digit key for the pay-password dialog. It passes "3" and the owner's passwordInput to
 * owner.appendDigit.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PickOption3Listener implements View.OnClickListener {
    final PayPasswordDialog owner;


    PickOption3Listener(PayPasswordDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The target field is read from the owner on every click, not captured when the listener
        // is built.
        owner.appendDigit("3", owner.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
