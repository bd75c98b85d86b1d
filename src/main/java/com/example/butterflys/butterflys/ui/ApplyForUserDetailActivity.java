/*
 * Shows a join application passed in the "vo" extra (applicant name, message, avatar, sex icon)
 * and lets the reviewer approve or reject it. Approving calls http with type 1 at once. Rejecting
 * first opens a MessageDialog whose listener gets this activity. http sends the review with the
 * application id, the "id" extra and the applicant's user id. On success it sets list-refresh
 * flags and closes the screen.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.ApplyUserVo;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 申请用户详情
 */
@NBSInstrumented
public class ApplyForUserDetailActivity extends BaseActivity implements TraceFieldInterface{

    /**
     * Read in setRootView and dereferenced in initWidget without a check, so the "vo" extra must
     * be present.
     */
    ApplyUserVo vo;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.item_sdv_img)
    public SimpleDraweeView item_sdv_img;
    @BindView(id = R.id.item_text_name)
    public TextView name;
    @BindView(id = R.id.img_sex)
    public ImageView img_sex;
    @BindView(id = R.id.item_text_content)
    public TextView content;
    @BindView(id = R.id.btn_userlist)
    public LinearLayout btn_userlist;
    @BindView(id = R.id.btn_userlist_no, click = true)
    public Button btn_userlist_no;
    @BindView(id = R.id.btn_userlist_yes, click = true)
    public Button btn_userlist_yes;
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;

    /**
     * From the "id" extra, default 0; sent as the second id of the review request.
     */
    private long id;

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("申请详情");

        name.setText(vo.uname);
        content.setText(vo.apply_to_join_content);
        // The sex value is passed along with the icon so the loader can pick a default image.
        FrescoImageUtils.loadImageOrDefault(item_sdv_img, vo.icon, vo.sex);

        // 0 shows the female icon; every other value shows the male icon.
        if (vo.sex == 0) {
            img_sex.setImageResource(R.mipmap.img_femaleparent);
        } else img_sex.setImageResource(R.mipmap.img_maleparent);


        // The approve/reject bar is visible only when the status is 0; status 1 and any other
        // value hide it.
        if (vo.apply_to_join_status == 0) {
            btn_userlist.setVisibility(View.VISIBLE);
        } else if (vo.apply_to_join_status == 1) {
            btn_userlist.setVisibility(View.GONE);
        } else {
            btn_userlist.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Reports the lifecycle event to the trace agent before calling super.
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

    @Override
    public void setRootView() {
        super.setRootView();
        vo = (ApplyUserVo) getIntent().getSerializableExtra("vo");
        id = getIntent().getLongExtra("id", 0);
        setContentView(R.layout.activity_applyforuserdetail);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_userlist_no:
                // A rejection needs confirmation; what the listener does after the user confirms
                // is handled in ApplyConfirmListener.
                MessageDialog dialog = new MessageDialog(aty, new ApplyConfirmListener(this));
                dialog.showMessage("确认拒绝");
                break;
            case R.id.btn_userlist_yes:
                // Approval sends the request immediately with type 1, passing the applicant's user
                // id and the application id.
                http(vo.userID, vo.id, 1);
                break;
            case R.id.img_btn_back:
                finish();
                break;
        }
    }

    /**
     * 网络请求
     */
    public void http(long k, long v, final int type) {
        // k is the applicant's user id and v is the application id; they are passed as v, id, k,
        // type. A failure shows the server message and keeps the screen open.
        ButterflyApi.reviewJoinApplication(aty, v, id, k, type, new HttpAppObjectCallBcak<Object>(Object.class, aty, "") {
            @Override
            public void onFailures(int errorno, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object data) {
                // Only type 1 sets the refresh flags for both circle lists; any other type only
                // shows the rejection toast. The screen closes in both cases.
                if (type == 1) {

                    // 刷新（我所在的圈子 列表）
                    RefreshPrefs.setRefreshMainquan(true);
                    ToastUtils.showToastMessage(aty, "您已同意【" + vo.uname + "】的申请");
                } else {
                    ToastUtils.showToastMessage(aty, "您已拒绝【" + vo.uname + "】的申请");
                }
                if (type == 1) {
                    RefreshPrefs.setRefreshMyQuan(true);
                }
                finish();
            }
        });
    }

}
