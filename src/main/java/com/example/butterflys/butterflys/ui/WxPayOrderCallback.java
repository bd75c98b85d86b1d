/*
 * Turns the server's prepay-order reply into a WeChat pay request. onSuccess(String) reads the
 * order id and the signed payment fields from the first array element. It passes the id to onOrder
 * for the owning page, then sends the request through the IWXAPI given by the caller. A JSON error
 * or an HTTP failure ends in a toast on the activity.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信预支付订单的回调：记下订单号，用返回的参数发起微信支付（电子球杆、金币、会员、报名费共用）
 */
class WxPayOrderCallback extends HttpAppArrayCallBcak<Object> {
    private final Activity activity;
    private final IWXAPI api;

    WxPayOrderCallback(Activity activity, IWXAPI api) {
        super(Object.class, activity);
        this.activity = activity;
        this.api = api;
    }

    /**
     * 订单号，要用它的页面覆盖
     */
    void onOrder(String orderId) {
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        try {
            // The reply is a JSON array, and only its first element's "data" object is read; a
            // missing key at any level throws JSONException into the toast below.
            JSONObject jbid = NBSJSONArrayInstrumentation.init(data).getJSONObject(0).getJSONObject("data");
            // onOrder runs before the pay fields are read, so the page gets the order id even when
            // building the request fails later.
            onOrder(jbid.getString("orderId"));
            JSONObject json = jbid.getJSONObject("json");
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            // Every field, the sign included, is copied unchanged from the server's json object,
            // so nothing is signed on the device.
            api.sendReq(req);
        } catch (JSONException e) {
            ToastUtils.showToastMessage(activity, "微信订单获取错误");
        }
    }

    @Override
    public void onFailures(int errorNo, String strMsg) {
        ToastUtils.showToastMessage(activity, strMsg);
    }
}
