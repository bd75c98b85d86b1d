/*
 * Handles the share-content reply for WxShareActivity. A non-null ShareVo replaces
 * activity.shareVo, and share(type) runs on both success and failure, so a failed or null reply
 * shares with whatever shareVo the activity already holds.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.ShareVo;

class WxShareCallback extends HttpAppObjectCallBcak<ShareVo> {
    final WxShareActivity activity;
    final int type;

    WxShareCallback(WxShareActivity activity, Class clazz,
                    Activity host, String loadingText, int type) {
        super(clazz, host, loadingText);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onFailures(int failuresCode, String message) {
        activity.share(type);
    }

    @Override
    public void onSuccess(ShareVo shareVo) {
        if(shareVo != null) {
            activity.shareVo = shareVo;
        }
        activity.share(type);
    }
}
