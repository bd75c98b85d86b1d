/*
 * On confirm, shows the red packet screen's dialog and sets the application page index to 1. It
 * then sends a WeChat authorization request through activity.api, with scope snsapi_userinfo and
 * state butterfly.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.tencent.mm.sdk.modelmsg.SendAuth;

class WechatLoginDialogCallback implements MessageDialog.Callback {

    final RedPacketActivity activity;

    WechatLoginDialogCallback(RedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dialog.show();
        ButterflyApplication.getInstance().setPageIndex(1);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state value unchanged with the authorization response, so the
        // receiver can match the response to this request.
        req.state = "butterfly";
        activity.api.sendReq(req);

    }

    @Override
    public void onCancel() {

    }
}
