/*
 * Handles the Alipay result posted to GoldActivity, a message with what == 1 carrying the raw
 * result string in obj. It parses the string with AliPayResult and branches on the status. Success
 * calls HttpUserMoney and toasts, a pending status only toasts, and any other status toasts
 * failure. Messages with other what values are ignored.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.butterflys.butterflys.zfbpay.AliPayResult;

class GoldPayHandler extends Handler {
    final GoldActivity activity;

    GoldPayHandler(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 1:
                // obj must be the result String; any other type fails the cast.
                AliPayResult payResult = new AliPayResult((String) msg.obj);
                // The return value is discarded, and only the status string drives the branches
                // below.
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 成功
                    activity.HttpUserMoney();
                    Toast.makeText(activity.aty, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.aty, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity.aty, "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            default:
                break;
        }
    }
}
