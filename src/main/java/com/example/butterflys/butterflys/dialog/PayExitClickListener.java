/*
 * Closes the pay type dialog from its exit image without calling the callback, so no pay type is
 * reported for that showing.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayExitClickListener implements View.OnClickListener {
    final PayTypeDialog owner;

    PayExitClickListener(PayTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
