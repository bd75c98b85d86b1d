/*
 * Digit key for the pay-password dialog. It passes "0" and the owner's passwordInput to
 * owner.appendDigit.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PickOption0Listener implements View.OnClickListener {
    final PayPasswordDialog owner;


    PickOption0Listener(PayPasswordDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The digit is a string literal, so each key class differs only in this value.
        owner.appendDigit("0", owner.passwordInput);
        NBSEventTraceEngine.onClickEventExit();
    }
}
