/*
 * Carries out one Alipay payment on whatever thread runs it, then posts the SDK's result string to
 * the handler as msg.obj with what set to 1.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class PayRunnable implements Runnable {
    final Activity activity;
    final String payInfo;
    final Handler handler;

    PayRunnable(Activity activity, String payInfo, Handler handler) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.handler = handler;
    }


    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // pay blocks until the payment flow ends, which is why AlipayUtils runs this on its own
        // thread.
        String result = alipay.pay(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
