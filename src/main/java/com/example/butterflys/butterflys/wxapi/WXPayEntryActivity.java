/*
 * Receives WeChat's pay reply: onCreate hands the launching intent to an API built with
 * ShareHelper.appId, which calls back onResp on this activity.
 */
package com.example.butterflys.butterflys.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信带着结果启动它，记下错误码（0 成功，-1 失败，-2 取消）后关闭，付款页面在 onResume 中读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ShareHelper.appId).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Unlike the login entry, every reply's errCode is stored, whatever its type, before the
        // activity closes.
        ButterflyApplication.getInstance().setStatus(resp.errCode);
        finish();
    }
}
