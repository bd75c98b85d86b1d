/*
 * Passes the number string the wheel last reported, or the first list entry if no selection was
 * reported, to the picker's callback, then closes the dialog.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 确认按钮点击事件监听器
class NumberConfirmClickListener implements View.OnClickListener {
    final NumberPickerDialog owner;

    NumberConfirmClickListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 将选中的数字传递给回调函数，关闭对话框
        owner.callback.onSelected(owner.selectedNumber);
        // The callback runs before dismiss.
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
