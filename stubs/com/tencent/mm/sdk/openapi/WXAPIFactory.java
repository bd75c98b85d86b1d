package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK's API factory (a service that is not rebuilt): the handle it makes
 * accepts registration and requests, logs each request under the tag WXAPI, and sends nothing to
 * WeChat. It answers as WeChat does, by starting the app's wxapi.WXPayEntryActivity for a payment
 * (cancelled, -2: nothing is charged) and wxapi.WXEntryActivity for a sign-in (refused, -4, with
 * no code); handleIntent hands that answer to the entry screen's handler.
 */
public class WXAPIFactory {
    /** Only a test sets this (src/test/java/com/tencent/mm/sdk/openapi/WeChatPaid); it stays unpaid here. */
    static boolean paid = false;

    private static final String ANSWER = "wxapi.answer";
    private static final String ERR_CODE = "wxapi.errCode";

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
                if (req instanceof PayReq) {
                    answer("WXPayEntryActivity", "pay", paid ? 0 : -2);
                } else if (req instanceof SendAuth.Req) {
                    answer("WXEntryActivity", "auth", -4);
                }
                return true;
            }

            /** Starts the app's entry screen with the answer, as WeChat does from its own task. */
            private void answer(String entry, String type, int errCode) {
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi." + entry)
                        .putExtra(ANSWER, type).putExtra(ERR_CODE, errCode).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String type = intent.getStringExtra(ANSWER);
                BaseResp resp;
                if ("pay".equals(type)) {
                    resp = new PayResp();
                } else if ("auth".equals(type)) {
                    // A refused sign-in carries no code.
                    resp = new SendAuth.Resp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
