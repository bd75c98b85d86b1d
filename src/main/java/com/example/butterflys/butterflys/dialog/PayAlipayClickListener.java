/*
 * Reports pay type 1 to the pay type dialog's callback when the Alipay row is tapped, then
 * dismisses the dialog.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// 支付宝点击事件监听器
class PayAlipayClickListener implements View.OnClickListener {
    final PayTypeDialog owner;

    PayAlipayClickListener(PayTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 调用回调方法，传入1表示选择支付宝支付
        owner.callback.onSelected(1);
        // Dismissing after the callback means the callback runs while the dialog is still on
        // screen.
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
