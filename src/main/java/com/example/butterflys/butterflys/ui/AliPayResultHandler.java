/*
 * Turns a payment result posted to the main thread into feedback on the purchase screen. A message
 * whose what is 1 must carry the raw result string in obj. AliPayResult parses it, and the status
 * picks one of three outcomes: a follow-up request plus a success toast, a pending toast for 8000,
 * or a failure toast. Messages with any other what value are ignored.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.butterflys.butterflys.zfbpay.AliPayResult;

class AliPayResultHandler extends Handler{

    final PurchaseEquipmentActivity activity;

    AliPayResultHandler(PurchaseEquipmentActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case  1: {
                AliPayResult result=new AliPayResult((String) msg.obj);
                result.parse();
                // 支付宝回传的支付结果
                String resultStatus = result.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // A payTypeqf of 2 picks the 02 request and any other value picks the plain
                    // one; both are called with 1 and an empty string.
                    if (activity.payTypeqf == 2) {
                        activity.HttpFree0fChargeSelect02(1, "");
                    } else {
                        activity.HttpFree0fChargeSelect(1, "");
                    }
                    Toast.makeText(activity.aty, "支付成功", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity.aty, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值视为支付失败
                    Toast.makeText(activity.aty, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }
}
