/*
 * Sends pay type 2 to the pay type dialog's callback when the WeChat row is tapped, then closes
 * the dialog. The view argument is only passed to the trace engine.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayWechatClickListener implements View.OnClickListener {
    final PayTypeDialog owner;

    PayWechatClickListener(PayTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 调用回调方法，传入2表示选择微信支付
        owner.callback.onSelected(2);
        owner.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
