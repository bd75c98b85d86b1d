/*
 * Handles the confirm button of TaskCompleteDialog. It calls onConfirm, then closes the dialog.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TaskConfirmListener implements View.OnClickListener {
    final TaskCompleteDialog owner;


    TaskConfirmListener(TaskCompleteDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // listener is used without a null check, so TaskCompleteDialog must be given a non-null
        // Callback.
        owner.listener.onConfirm();
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
