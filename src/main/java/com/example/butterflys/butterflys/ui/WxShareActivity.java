package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.ShareVo;
import com.example.butterflys.butterflys.utils.ShareHelper;

/**
 * 微信分享：选择分享到微信好友(1)或朋友圈(2)。Started with the extra "vo" (ShareVo, the page to share);
 * without it, the share content is fetched first and the extra "type" (1 or 2) names where it goes.
 */
public class WxShareActivity extends BaseActivity {
    ShareVo shareVo;
    private ShareHelper shareHelper;

    @Override
    public void setRootView() {
        super.setRootView();
        shareVo = (ShareVo) getIntent().getSerializableExtra("vo");
        setContentView(R.layout.activity_wx_share);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        shareHelper = new ShareHelper(aty);
        findViewById(R.id.btn_share_py).setOnClickListener(new WxShareFirstClickListener(this));
        findViewById(R.id.btn_share_pyq).setOnClickListener(new WxShareSecondClickListener(this));
        findViewById(R.id.btn_share_exit).setOnClickListener(new WxShareCloseListener(this));
        if (shareVo == null) {
            shareVo = new ShareVo();
            ButterflyApi.loadEntryStatus(2, new WxShareCallback(this, ShareVo.class, aty, "", getIntent().getIntExtra("type", 1)));
        }
    }

    /**
     * Hands the page to WeChat (1 a chat, 2 the moments timeline) and closes.
     */
    public void share(int type) {
        shareHelper.shareWebpage(shareVo, type, R.mipmap.img_share_logo);
        finish();
    }
}
