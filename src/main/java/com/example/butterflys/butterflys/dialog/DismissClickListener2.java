/*
 * Dismisses the owning UserMessageDialog's dialog on click; showCirclesDialog wires it to the
 * close icon, inside the event-trace enter and exit calls.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissClickListener2 implements View.OnClickListener {

    final UserMessageDialog owner;

    DismissClickListener2(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
