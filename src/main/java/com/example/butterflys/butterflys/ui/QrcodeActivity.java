/*
 * Shows a QR code for a team and shares an invite link for it. The team comes from the "vo" intent
 * extra; when that is null, the id, name, number and icon stored in MyQuanPrefs are used instead.
 * initWidget fills the header views and starts Httper, which fetches a share entry and draws the
 * QR bitmap from its link plus a "?json=" suffix built from the team id. initWidget also fills a
 * default shareVo. A share button calls HttpShare, which fetches the entry again, rewrites
 * shareVo.link and passes shareVo to ShareHelper. The lifecycle overrides report each stage to the
 * NBS agent before calling super.
 */
package com.example.butterflys.butterflys.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.mob.ShareVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class QrcodeActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.text_topname)
    public TextView mTopname;//标题
    @BindView(id = R.id.img_qr_code)
    public ImageView mImgQrCode;//二维码

    @BindView(id = R.id.qrcode_img)
    public SimpleDraweeView mIconQrCode;//战队logo
    @BindView(id = R.id.txt_quan_id)
    public TextView mTxtQuanId;//战队id
    @BindView(id = R.id.txt_quan_name)
    public TextView mTxtQuanName;//战队名称

    /**
     * The views bound with click = true are the ones widgetClick switches on by id.
     */
    @BindView(id = R.id.btn_share_py, click = true)
    public LinearLayout btn_share_py;//分享朋友
    @BindView(id = R.id.btn_share_pyq, click = true)
    public LinearLayout btn_share_pyq;//分享朋友圈
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;

    /**
     * Null when the screen was opened without a "vo" extra; every method below checks it and falls
     * back to MyQuanPrefs.
     */
    SelectMyQuanVo vo;


    @Override
    public void setRootView() {
        super.setRootView();
        vo = (SelectMyQuanVo) getIntent().getSerializableExtra("vo");
        //设置跟布局
        this.setContentView(R.layout.activity_qr_code);
    }

    /**
     * Created in initWidget, so startShare must not run before that.
     */
    private ShareHelper share;
    private String title = "来我的战队，玩游戏pk赛";
    private String content = "赶快加入我的战队，和我一起玩pk赛吧!";

    /**
     * The payload that startShare sends. It holds initWidget's defaults until an HttpShare fetch
     * succeeds and replaces it with the server's object.
     */
    ShareVo shareVo = new ShareVo();
    /**
     * Sets only the QR image. The onSuccess parameter shadows the shareVo field, so nothing here
     * changes what gets shared. The id goes through String.valueOf and then Integer.valueOf: an id
     * of 42 becomes "42" and then 42, but an id outside int range throws NumberFormatException.
     */
    public void Httper(){
        ButterflyApi.loadEntryStatus(3, new HttpAppObjectCallBcak<ShareVo>(ShareVo.class, aty, "") {
            @Override
            public void onFailures(int i, String s) {
                ToastUtils.showToastMessage(aty, s);
            }

            @Override
            public void onSuccess(ShareVo shareVo) {
                if (vo != null) {
                    Bitmap bm =   CommonUtils.createQrCodeBitmap(aty, shareVo.link + "?json=" + MiscUtils.buildDeviceQrCode(Integer.valueOf(String.valueOf(vo.id))));
                    mImgQrCode.setImageBitmap(bm);
                } else{
                    Bitmap bm =   CommonUtils.createQrCodeBitmap(aty, shareVo.link + "?json=" + MiscUtils.buildDeviceQrCode(Integer.valueOf(String.valueOf( MyQuanPrefs.getId()))));
                    mImgQrCode.setImageBitmap(bm);
                }
            }
        });

    }
    /**
     * Sets the application page index to 2 before the request. On failure it shares whatever
     * shareVo already holds, either the defaults or the result of an earlier fetch.
     */
    public void HttpShare( final int platform) {
        ButterflyApplication.getInstance().setPageIndex(2);
        ButterflyApi.loadEntryStatus(3, new HttpAppObjectCallBcak<ShareVo>(ShareVo.class, aty, "") {
            @Override
            public void onFailures(int i, String s) {
startShare(platform);
            }

            @Override
            public void onSuccess(ShareVo shareVo) {
                // A null response leaves the old shareVo in place, and startShare still runs
                // below.
                if (shareVo != null)
                {
                    QrcodeActivity.this.shareVo = shareVo;
                    if (vo!= null) {
                        QrcodeActivity.this.shareVo.link = shareVo.link + "?json=" + MiscUtils.buildDeviceQrCode(Integer.valueOf(String.valueOf(vo.id)));
                    } else{
                        QrcodeActivity.this.shareVo.link = shareVo.link + "?json=" + MiscUtils.buildDeviceQrCode(Integer.valueOf(String.valueOf( MyQuanPrefs.getId())));
                    }
                }
                startShare(platform);
            }
        });

    }
    /**
     * platform is 1 for friends and 2 for moments, as sent by widgetClick.
     */
    public void startShare( int platform) {
        share.shareLink(shareVo, platform, R.mipmap.img_share_logo);
    }
    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText(R.string.xml_qrcode01);
        share = new ShareHelper(aty);
        // Picks the same source as the other methods: the intent's team when present, otherwise
        // the stored team.
        if (vo != null) {
            mTxtQuanName.setText(getResources().getString(R.string.xml_qrcode04, String.valueOf(vo.circleName)));
            mTxtQuanId.setText(getResources().getString(R.string.xml_qrcode02, String.valueOf(vo.circle_number)));
            FrescoImageUtils.loadImage(mIconQrCode, vo.circleIcon);
        } else {
            mTxtQuanName.setText(getResources().getString(R.string.xml_qrcode04, String.valueOf(MyQuanPrefs.getCircleName())));
            mTxtQuanId.setText(getResources().getString(R.string.xml_qrcode02, String.valueOf(MyQuanPrefs.getCircleNumber())));
            FrescoImageUtils.loadImage(mIconQrCode, MyQuanPrefs.getCircleIcon());
        }
        Httper();
        // Title and description are set only on this default object. After a successful HttpShare
        // the server's object replaces it, so its own title and desc are shared instead.
        shareVo.desc = content;
        shareVo.title = title;
        if (vo != null) {
            shareVo.link = "http://www.app.example/admin/view/billH5/team_regisger.html?json=" + MiscUtils.buildDeviceQrCode(Integer.valueOf(String.valueOf(vo.id)));
        } else{
            shareVo.link = "http://www.app.example/admin/view/billH5/team_regisger.html?json=" + MiscUtils.buildDeviceQrCode(Integer.valueOf(String.valueOf(MyQuanPrefs.getId())));
        }
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_share_py://分享到朋友
                HttpShare(1);
                break;
            case R.id.btn_share_pyq://分享到朋友圈
                HttpShare(2);
                break;
            case R.id.img_btn_back:
                finish();

                break;
        }
    }

    /**
     * Each hook tells the NBS agent first and then calls super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
