/*
 * Handles payment results posted to VipActivity. A message whose what is 1 carries the raw result
 * string. AliPayResult parses it into a status, which picks the toast and, on success, a follow-up
 * request.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.butterflys.butterflys.zfbpay.AliPayResult;

class PayResultHandler extends Handler {
    final VipActivity activity;

    PayResultHandler(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be the result String, or the cast fails.
                AliPayResult payResult = new AliPayResult((String)msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // "9000" means the payment succeeded, "8000" that its result is still being confirmed
                if(TextUtils.equals(resultStatus, "9000")) {
                    // Only the success status calls httpGmhy, which runs before the success toast.
                    this.activity.httpGmhy();
                    Toast.makeText(this.activity.aty, "支付成功", Toast.LENGTH_SHORT).show();
                } else if(TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity.aty, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other status, null included, shows the failure toast.
                    Toast.makeText(this.activity.aty, "支付失败", Toast.LENGTH_SHORT).show();
                }
            default:
        }
    }
}
