/*
 * Builds the form that launches a ball meetup and submits it with ButterflyApi.createActivity.
 * Three tag grids offer preset choices for declaration, rules and follow-up activity. The place
 * comes from AboutTheBallMapActivity through onActivityResult and is kept in the address and
 * coordinate fields. The time and invite count come from picker dialogs. http() checks every input
 * in turn before submitting. After success the activity either closes or, for a small team, offers
 * to invite friends.
 */
package com.example.butterflys.butterflys.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.TagGridAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.DateTimePickerDialog;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.dialog.NumberPickerDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.TextFlag;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.MGridView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 约球
 */
@NBSInstrumented
public class AboutTheBallActivity extends BaseActivity {

    @BindView(id = R.id.text_topname)//标题
    public TextView mTopname;

    @BindView(click = true, id = R.id.img_btn_back)//左面按钮
    public LinearLayout back;

    @BindView(id = R.id.gz_gridView)//规则
    public MGridView mGzGridView;


    @BindView(click = true, id = R.id.edit_abouttheball)//约球地址
    public Button mEditabouttheball;

    @BindView(id = R.id.hd_gridView)//后续活动
    public MGridView mHdGridView;

    @BindView(click = true, id = R.id.layout_yq)//邀请人数
    public LinearLayout mLayoutNum;

    @BindView(id = R.id.text_yq_num)//邀请几人
    public TextView mTxtYqNum;

    @BindView(click = true, id = R.id.btn_about_ball)//发起约球
    public Button mBtnAboutBall;

    @BindView(click = true, id = R.id.txt_time_dialog)//约球时间
    public TextView mTxttimedialog;
    @BindView(id = R.id.xy_gridView)//宣言
    public MGridView mXyGridView;

    /**
     * 地点
     */
    private String addressName, longitude, latitude;

    /**
     * dialog日期选择
     */

    String strTime = "";//时间

    /**
     * 邀请几人
     */
    int numR = 15;

    /**
     * Each list holds fixed TextFlag choices that all start unselected (flag false); the adapters
     * track which ones the user picks.
     */
    private List<TextFlag> listxy;
    private List<TextFlag> listgz;
    private List<TextFlag> listhd;

    /**
     * http() reads each adapter's getSelectedTags, and an empty result blocks submission.
     */
    private TagGridAdapter adapterxy;
    private TagGridAdapter adaptergz;
    private TagGridAdapter adapterhd;

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText(getResources().getString(R.string.top_name_fqyq));
        listxy = new ArrayList<TextFlag>();
        TextFlag tf1 = new TextFlag();
        tf1.text = "以球会友";
        tf1.flag = false;
        TextFlag tf2 = new TextFlag();
        tf2.text = "打发时间";
        tf2.flag = false;
        TextFlag tf3 = new TextFlag();
        tf3.text = "一决高下";
        tf3.flag = false;
        listxy.add(tf1);
        listxy.add(tf2);
        listxy.add(tf3);

        listgz = new ArrayList<TextFlag>();
        TextFlag tf4 = new TextFlag();
        tf4.text = "AA";
        tf4.flag = false;
        TextFlag tf5 = new TextFlag();
        tf5.text = "输家买单";
        tf5.flag = false;
        TextFlag tf6 = new TextFlag();
        tf6.text = "我来买单";
        tf6.flag = false;
        listgz.add(tf4);
        listgz.add(tf5);
        listgz.add(tf6);

        listhd = new ArrayList<TextFlag>();
        TextFlag tf7 = new TextFlag();
        tf7.text = "唱歌";
        tf7.flag = false;
        TextFlag tf8 = new TextFlag();
        tf8.text = "吃饭";
        tf8.flag = false;
        TextFlag tf9 = new TextFlag();
        tf9.text = "吃火锅";
        tf9.flag = false;
        TextFlag tf10 = new TextFlag();
        tf10.text = "KTV";
        tf10.flag = false;
        TextFlag tf11 = new TextFlag();
        tf11.text = "拼酒";
        tf11.flag = false;
        listhd.add(tf7);
        listhd.add(tf8);
        listhd.add(tf9);
        listhd.add(tf10);
        listhd.add(tf11);

        // The follow-up grid gets a third argument of 1, while the declaration and rule grids get
        // 0.
        adapterxy = new TagGridAdapter(AboutTheBallActivity.this, listxy, 0);
        mXyGridView.setAdapter(adapterxy);

        adaptergz = new TagGridAdapter(AboutTheBallActivity.this, listgz, 0);
        mGzGridView.setAdapter(adaptergz);

        adapterhd = new TagGridAdapter(AboutTheBallActivity.this, listhd, 1);
        mHdGridView.setAdapter(adapterhd);

    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.actvity_abouttheball);

    }


    @Override
    @TargetApi(23)
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.img_btn_back://返回
                finish();
                break;
            case R.id.layout_yq://选择邀请人数
                NumDialog();
                break;
            case R.id.btn_about_ball://约球
                http();
                break;
            case R.id.edit_abouttheball://网球地址
                // The map screen opens only when the GPS provider is enabled. Otherwise a
                // MessageDialog warns the user and hands its confirm action to
                // AboutTheBallConfirmListener.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean gpsStatus = locationManager.isProviderEnabled("gps");
                if (!gpsStatus) {
                    new MessageDialog(aty, new AboutTheBallConfirmListener(this)).showMessage("未打开位置开关，可能导致定位失败或定位不准");
                } else {
                    /**
                     * 页面跳转
                     */
                    Intent intent1 = new Intent(aty, AboutTheBallMapActivity.class);
                    // Request code 111 must match the check in onActivityResult, or the chosen
                    // place is ignored.
                    intent1.putExtra("leftname", "约球");
                    startActivityForResult(intent1, 111);
                }
                break;
            case R.id.txt_time_dialog://选择约球时间
                TimeDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair request 111 and result 222 is handled, and data is then read without a
        // null check. A missing coordinate key reads as 0.0, which becomes "0.0".
        if (requestCode == 111 && resultCode == 222) {
            Bundle bundle = data.getBundleExtra("vo");
            latitude = String.valueOf(bundle.getDouble("latitude"));
            longitude = String.valueOf(bundle.getDouble("longitude"));
            addressName = bundle.getString("name");
            String address = bundle.getString("address");
            // The button text, name and address on two lines, is what http() later checks and
            // sends as the address content.
            mEditabouttheball.setText(addressName + "\n" + address);
            mEditabouttheball.setTextColor(getResources().getColor(R.color.color_04));
        }
    }

    /**
     * 时间选择
     */
    private void TimeDialog() {
        // The chosen time comes back through TimeDialogCallback, which gets this activity. http()
        // refuses to submit while strTime is still empty.
        new DateTimePickerDialog(aty, new TimeDialogCallback(this)).show();
    }

    /**
     * 选择邀请人数
     */
    private void NumDialog() {
        // YqNumCallback gets this activity. numR starts at 15, and that value is sent if no count
        // is picked.
        new NumberPickerDialog(aty, new YqNumCallback(this), 31).show();
    }

    /**
     * 战队人数过少时提示邀请好友
     */

    final void Dialog() {
        // Shown only after a successful submission when the team is small. Its two buttons and its
        // dismiss event are each handled by a separate listener class that gets this activity.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(aty);
        builder.setMessage("当前战队人数过少，是否立即邀请好友");
        builder.setNegativeButton("取消", new AboutTheBallCloseListener(AboutTheBallActivity.this));
        builder.setPositiveButton("邀请", new AboutTheBallFriendListListener(AboutTheBallActivity.this));
        builder.setOnDismissListener(new FinishOnDismissListener(this));
        builder.show();

    }

    /**
     * 网络请求
     */
    public void http() {
        // Checks run in order: declaration, rule, follow-up activity, address, time. The first
        // empty one shows a toast and returns, so no request is sent.
        if (TextUtils.isEmpty(adapterxy.getSelectedTags())) {
            ToastUtils.showToastMessage(this, "请选择约球宣言");
            return;
        }

        if (TextUtils.isEmpty(adaptergz.getSelectedTags())) {
            ToastUtils.showToastMessage(this, "请选择约球规则");
            return;
        }
        if (TextUtils.isEmpty(adapterhd.getSelectedTags())) {
            ToastUtils.showToastMessage(this, "请选择后续活动");
            return;
        }
        String content = mEditabouttheball.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastMessage(this, "请填写约球地址");
            return;
        }
        if (TextUtils.isEmpty(strTime)) {
            ToastUtils.showToastMessage(this, "您还没有选择时间");
            return;
        }

        // longitude and latitude stay null until a map result arrives. MyQuanPrefs.getId()
        // supplies the team id, and numR supplies the invite count.
        ButterflyApi.createActivity(this, strTime,
                "333",
                content, adapterxy.getSelectedTags(), adaptergz.getSelectedTags(), adapterhd.getSelectedTags(),
                MyQuanPrefs.getId(), longitude, latitude, numR, new HttpAppObjectCallBcak<Object>(Object.class, this, "正在提交您的约球数据...") {
                    @Override
                    public void onFailures(int errorCode, String message) {
                        // A failure only shows the server message; the form keeps its values so
                        // the user can submit again.
                        ToastUtils.showToastMessage(aty, message);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        ToastUtils.showToastMessage(aty, "约球发起成功");
                        // With a stored team count of 2 or more the activity closes. A count of 1
                        // or less opens the invite prompt instead.
                        if (MyQuanPrefs.getCirclenp() > 1) {
                            finish();
                        } else {
                            Dialog();
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        // Each lifecycle hook below reports to the NBS monitoring library before running the
        // normal lifecycle step.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
}
