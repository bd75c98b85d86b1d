/*
 * Closes the area picker's dialog when its cancel button is tapped. It never calls the selection
 * callback, so the caller gets no province, city or area for that showing.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 取消按钮监听器
 */
class AreaCancelClickListener implements View.OnClickListener {
    final AreaPickerDialog owner;

    AreaCancelClickListener(AreaPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
