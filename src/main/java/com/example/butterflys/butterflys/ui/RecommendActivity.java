/*
 * Invitation screen: it shows a QR code for the logged-in user's registration link, switches
 * between two tab panels, opens the rules and earnings pages in WebActivity, and shares a web page
 * through ShareHelper. initWidget puts defaults in shareVo and draws a QR from them, while Httper
 * fetches entry status 2 and redraws the QR from the server link when it succeeds. A share click
 * goes through HttpShare, which refreshes shareVo from the same request and shares whether or not
 * that request succeeds. shareVo is the shared state: startShare reads it, and HttpShare's success
 * callback replaces it.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.ShareVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.CommonUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/*
*  邀请好友界面
* */
@NBSInstrumented
public class RecommendActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(click = true, id = R.id.text_topname_right)
    public TextView mTxtRightName;

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    @BindView(click = true, id = R.id.btn_recommend_01)
    public Button btn_recommend_01;

    @BindView(click = true, id = R.id.btn_recommend_02)
    public Button btn_recommend_02;

    @BindView(id = R.id.layout_recommend_01)
    public LinearLayout layout_recommend_01;

    @BindView(id = R.id.layout_recommend_02)
    public LinearLayout layout_recommend_02;

    //规则
    @BindView(click = true, id = R.id.txt_tjgg)
    public TextView txt_tjgg;

    @BindView(click = true, id = R.id.btn_share_py)
    public LinearLayout btn_share_py;

    @BindView(click = true, id = R.id.btn_share_pyq)
    public LinearLayout btn_share_pyq;

    @BindView(id = R.id.img_qr_code)
    public ImageView mImgQrCode;

    @BindView(id = R.id.text_topname)
    public TextView mTopname;

    /**
     * Created in initWidget, and startShare uses it, so sharing depends on initWidget having run.
     */
    private ShareHelper share;
    private String title = "玩游戏，赚百元红包，就等你了";
    private String content = "赶快和我一起玩游戏赚现金红包吧！";
    /**
     * Set at construction and only ever replaced by a non-null response, so startShare never
     * receives null here.
     */
    ShareVo shareVo = new ShareVo();

    /**
     * Marks page index 2 on the application, then reloads share data for entry 2. Both outcomes
     * end in startShare(type). On failure it shares the current shareVo, which holds the local
     * defaults unless an earlier success replaced it. A successful response replaces the whole
     * object, not just its link.
     */
    public void HttpShare(int type) {
        ButterflyApplication.getInstance().setPageIndex(2);
        ButterflyApi.loadEntryStatus(2, new HttpAppObjectCallBcak<ShareVo>(ShareVo.class, aty, "") {

            @Override
            public void onFailures(int errorNo, String msg) {
                startShare(type);
            }

            @Override
            public void onSuccess(ShareVo vo) {
                if (vo != null) {
                    shareVo = vo;
                }
                startShare(type);
            }
        });
    }

    /**
     * Fetches entry 2 only to redraw the QR. Unlike HttpShare, it leaves shareVo untouched and
     * reports failures with a toast.
     */
    public void Httper() {
        ButterflyApi.loadEntryStatus(2, new HttpAppObjectCallBcak<ShareVo>(ShareVo.class, aty, "") {

            @Override
            public void onFailures(int errorNo, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(ShareVo vo) {
                // The QR encodes the server link, then "?json=", then the user's code from
                // MiscUtils. For example, link L and code C give L?json=C.
                mImgQrCode.setImageBitmap(CommonUtils.createQrCodeBitmap(aty, vo.link + "?json=" + MiscUtils.buildUserQrCode(LoginPrefs.getId())));
            }
        });
    }



    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("推荐有奖");
        mTxtRightName.setText("我的收益");
        mTxtRightName.setVisibility(View.VISIBLE);
        share = new ShareHelper(aty);
        // Started before the defaults below are set. The QR drawn at the end of this method is the
        // local one, and Httper's success replaces it whenever that callback runs after this
        // point.
        Httper();
        shareVo.desc = content;
        shareVo.title = title;
        // The default link carries the same user code as Httper's, so the QR, and a share after a
        // failed load, still point at this user's registration.
        shareVo.link = "http://www.app-host.example/admin/view/billH5/app_register.html?json=" + MiscUtils.buildUserQrCode(LoginPrefs.getId());
        mImgQrCode.setImageBitmap(CommonUtils.createQrCodeBitmap(aty, shareVo.link));
    }



    public void startShare(int type) {
        // type comes from the click: 1 for btn_share_py and 2 for btn_share_pyq. A fixed mipmap
        // resource is passed along with it.
        share.shareWebpage(shareVo, type, R.mipmap.img_share_hb);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_recommend_01:
                // The two tab cases mirror each other. The pressed button gets the highlight
                // background and its panel is shown, while the other is cleared and hidden, so
                // exactly one panel is visible after any tab click.
                btn_recommend_01.setBackgroundResource(R.mipmap.huadong);
                btn_recommend_02.setBackgroundResource(R.color.transparent);
                layout_recommend_01.setVisibility(View.VISIBLE);
                layout_recommend_02.setVisibility(View.GONE);
                break;
            case R.id.btn_recommend_02:
                btn_recommend_01.setBackgroundResource(R.color.transparent);
                btn_recommend_02.setBackgroundResource(R.mipmap.huadong);
                layout_recommend_01.setVisibility(View.GONE);
                layout_recommend_02.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_tjgg:
                Intent intent = new Intent(aty, WebActivity.class);
                intent.putExtra("name", "推荐规则");
                intent.putExtra("urls", "http://www.app-host.example/admin/view/billH5/recommend_ruls.html");
                startActivity(intent);
                break;
            case R.id.btn_share_py:
                HttpShare(1);
                break;
            case R.id.btn_share_pyq:
                HttpShare(2);
                break;
            case R.id.text_topname_right:
                Intent intent01 = new Intent(aty, WebActivity.class);
                intent01.putExtra("name", "我的收益");
                // The earnings page URL ends with the logged-in user's id as userId.
                intent01.putExtra("urls", "http://www.app-host.example/admin/view/billH5/earnings.html?userId=" + LoginPrefs.getId());
                startActivity(intent01);
                break;
        }
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_recommend);
    }

    @Override
    public void onPostResume() {
        // Each lifecycle hook reports its event to the imported tracing classes first, then calls
        // super.
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    /*
    * Called when you are no longer visible to the user.
    */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }


}
