/*
 * Dismisses the user message dialog on click and does nothing more. The body sits between the
 * trace engine's enter and exit calls.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关闭对话框点击监听器
 */
class DismissClickListener3 implements View.OnClickListener {
    final UserMessageDialog owner;

    DismissClickListener3(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
