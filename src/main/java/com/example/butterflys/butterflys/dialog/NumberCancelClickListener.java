/*
 * Closes the number picker's dialog on cancel without calling the selection callback, so the
 * caller receives no number for that showing.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 取消按钮监听器
 */
class NumberCancelClickListener implements View.OnClickListener {
    final NumberPickerDialog owner;

    NumberCancelClickListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
