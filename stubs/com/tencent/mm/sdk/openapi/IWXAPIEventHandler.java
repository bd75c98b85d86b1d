package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's event handler (a service that is not rebuilt): IWXAPI.handleIntent
 * hands it the answer that WeChat started the app's entry screen with.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
