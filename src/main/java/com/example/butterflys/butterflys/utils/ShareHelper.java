/*
 * Shares a web page to WeChat, with a title, description and thumbnail, either to a chat or to the
 * moments timeline. shareWebpage and shareLink build the request the same way, except that
 * shareWebpage appends the user's QR payload as a json query parameter. Both store the request in
 * a field and then call shareToSession or shareToTimeline, which only set the scene and send. The
 * API object is static and is replaced by each constructor or getWxApi call.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.example.butterflys.butterflys.mob.ShareVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class ShareHelper {
    public static String appId = "YOUR_WECHAT_APP_ID";
    private static IWXAPI wxApi;
    public ShareHelper(Activity activity) {
        wxApi = WXAPIFactory.createWXAPI(activity, appId);
        wxApi.registerApp(appId);
        this.activity = activity;
    }

    public static IWXAPI getWxApi(Activity activity){
        wxApi = WXAPIFactory.createWXAPI(activity, appId);
        wxApi.registerApp(appId);
        return wxApi;
    }

    private Activity activity;
    private String buildTransaction(final String type) {
        // A type of "webpage" gives "webpage" followed by the current millisecond count, and a
        // null type gives the count alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private SendMessageToWX.Req request;

    /**
     * Both send methods reuse the last request built by shareWebpage or shareLink, so one of those
     * has to run first.
     */
    public void shareToTimeline() {
        request.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(request);
    }

    public void shareWebpage(ShareVo info, int type, int id) {
        WXWebpageObject webpage = new WXWebpageObject();
        // MiscUtils turns the user id from LoginPrefs into the payload placed after ?json=.
        webpage.webpageUrl = info.link + "?json=" + MiscUtils.buildUserQrCode(LoginPrefs.getId().longValue());
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = info.title;
        msg.description = info.desc;
        Bitmap thumb = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), id);
        msg.thumbData = MiscUtils.bitmapToBytes(thumb);
        // The bitmap is recycled only after its bytes are copied into thumbData, and it is not
        // used again.
        thumb.recycle();
        request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("webpage");
        request.message = msg;

        // 1 shares to a chat, 2 to the moments timeline
        if (type == 1) {
            shareToSession();
        } else if (type == 2) {
            shareToTimeline();
        }
    }

    public void shareToSession() {
        request.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(request);
    }


    public void shareLink(ShareVo vo, int type, int id) {
        String url = vo.link;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = vo.title;
        msg.description = vo.desc;
        Bitmap thumb = NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(), id);
        msg.thumbData = MiscUtils.bitmapToBytes(thumb);
        thumb.recycle();

        request = new SendMessageToWX.Req();
        request.transaction = buildTransaction("webpage");
        request.message = msg;

        // Any type other than 1 or 2 builds the request but sends nothing.
        if (type == 1) {
            shareToSession();
        } else if (type == 2) {
            shareToTimeline();
        }
    }
}
