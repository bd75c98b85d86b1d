package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay payment SDK (a service that is not rebuilt): no payment page is shown
 * and nothing is charged, so every payment answers as not paid (resultStatus 6001, the user did
 * not complete the payment).
 */
public class PayTask {
    /** Only a test sets this (src/test/java/com/alipay/sdk/app/AlipayPaid); it stays unpaid here. */
    static boolean paid = false;

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
