package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's API handle (a service that is not rebuilt): requests are accepted
 * and nothing is sent; a payment is answered unpaid and a sign-in refused, as WeChat answers, by
 * starting the app's entry screen, whose intent handleIntent reads.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
