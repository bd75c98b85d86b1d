/*
 * Dismisses the user message dialog on click. It has no other effect on the owner's state or on
 * the user shown.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关闭对话框点击监听器
 */
class CloseClickListener implements View.OnClickListener {
    final UserMessageDialog owner;

    CloseClickListener(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
