/*
 * Hands the picker's current province, city and area to its callback when confirm is tapped, then
 * closes the dialog. City or area can be empty strings when the chosen province or city has no
 * children in the data.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 确认按钮点击事件监听器
class AreaConfirmClickListener implements View.OnClickListener {
    final AreaPickerDialog owner;

    AreaConfirmClickListener(AreaPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 调用回调方法传递选择的省市地区信息
        owner.callback.onSelected(owner.province, owner.city, owner.area);
        // Dismiss follows the callback, so the callback runs while the dialog is still on screen.
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
