/*
 * Callback for a payment-order request that is shared by several purchase screens. On success it
 * passes the order id to onOrder and then starts Alipay with the returned order string, which
 * reports its result to the given handler. On failure it shows the error message as a toast.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.os.Handler;

import com.example.butterflys.butterflys.http.HttpAppStringCallBcak;
import com.example.butterflys.butterflys.mob.pay;
import com.example.butterflys.butterflys.utils.AlipayUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * 支付宝订单的回调：用返回的订单串发起支付宝支付，结果交给 handler（电子球杆、金币、会员、报名费共用）
 */
class AlipayOrderCallback extends HttpAppStringCallBcak<pay> {
    private final Activity activity;
    private final Handler handler;

    AlipayOrderCallback(Activity activity, Handler handler) {
        super(pay.class, activity);
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * 订单号，要用它的页面覆盖
     */
    void onOrder(String orderId) {
    }

    @Override
    public void onSuccess(pay data) {
        // onOrder runs before the payment starts, so an overriding screen has the order id before
        // any Alipay result reaches the handler.
        onOrder(data.data.orderId);
        AlipayUtils.pay(activity, handler, data.data.json);
    }

    @Override
    public void onFailures(int errorNo, String strMsg) {
        // Failures are only toasted, and no payment is started.
        ToastUtils.showToastMessage(activity, strMsg);
    }
}
