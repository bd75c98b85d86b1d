/*
 * Closes the user message dialog when tapped. It only dismisses the dialog and changes nothing
 * else on the owner.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关闭对话框点击监听器
 */
class CancelClickListener implements View.OnClickListener {
    final UserMessageDialog owner;

    CancelClickListener(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
