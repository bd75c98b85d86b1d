package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's API factory (a service that is not rebuilt): the handle it makes
 * accepts registration and requests, logs each request under the tag WXAPI, and sends nothing to
 * WeChat.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // The request is taken and nothing is sent; the log names what WeChat would get.
                if (req instanceof SendMessageToWX.Req) {
                    SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                    Log.i("WXAPI", "share scene=" + share.scene + " title=" + share.message.title
                            + " url=" + share.message.mediaObject.webpageUrl);
                } else {
                    Log.i("WXAPI", req.getClass().getSimpleName() + " " + req.transaction);
                }
                return true;
            }
        };
    }
}
