/*
 * Receives WeChat's reply through its SDK: onCreate hands the launching intent to an API built
 * with ShareHelper.appId, which calls onResp on this activity. The code is stored on the
 * application singleton only for a successful login reply.
 */
package com.example.butterflys.butterflys.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录结果：微信带着结果启动它，登录成功时记下 code 后关闭，设置和红包页面在 onResume 中用它绑定微信
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ShareHelper.appId).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other reply, whether failed or of another type, leaves the stored token as it was;
        // the activity finishes either way.
        if (resp.errCode == 0 && resp instanceof SendAuth.Resp) {
            ButterflyApplication.getInstance().setToken(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
