/*
 * Lets the user publish a new notice for the team whose id is stored in MyQuanPrefs. The user
 * types into the text box and taps publish. http() rejects empty text, puts a timestamp in front
 * of the text and sends it with updateCircleNotice. The screen closes only when the request
 * succeeds; a failure shows the server's message and leaves the text in place. The lifecycle
 * overrides report to the NBS agent.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.kymjs.kjframe.ui.BindView;

/**
 * 修改公告
 */
@NBSInstrumented
public class QuanNoticeActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.text_topname)
    public TextView mTopname;//标题

    @BindView(click = true, id = R.id.btn_quannotice)
    public Button mBtnQuanNotice;//发布

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;//返回

    @BindView(id = R.id.edit_quannotice)
    public EditText mEditQuanNotice; //输入框
    /**
     * Created in initWidget; http() uses it, so publishing depends on initWidget having run.
     */
    private SimpleDateFormat df;

    @Override
    public void setRootView() {
        super.setRootView();
        //设置根布局
        this.setContentView(R.layout.activity_quannotice);
    }

    @Override
    public void initWidget() {
        super.initWidget();
         // Yields 14 digits: a four-digit year, then two digits each for month, day, 24-hour hour,
         // minute and second, in the default time zone.
         df = new SimpleDateFormat("yyyyMMddHHmmss");
        mTopname.setText("部落公告");//设置标题

        //设置默认的提示
        mEditQuanNotice.setHint("圈公告默认显示：这里是圈公告，可以发布有关圈的重要通知，圈友们会在聊天界面看到圈公告！");
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back://返回
                finish();
                break;

            case R.id.btn_quannotice://发布
                http();
                break;
        }
    }

    private void http() {
        String desc = mEditQuanNotice.getText().toString();
        // isEmpty is true only for a zero-length string, so text made only of spaces still gets
        // sent.
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToastMessage(aty, "您还没有填写您的意见");
        } else {
            // The 14 timestamp digits are joined straight onto the text with no separator. Text
            // "Hi" is sent as the digits followed by "Hi". The third callback argument is the
            // progress message shown while the request runs.
            ButterflyApi.updateCircleNotice(MyQuanPrefs.getId(),  df.format(new Date())+desc, new HttpAppObjectCallBcak<Object>(Object.class, aty,"正在发布圈公告...") {
                @Override
                public void onFailures(int i, String s) {
                    ToastUtils.showToastMessage(aty, s);


                }

                @Override
                public void onSuccess(Object o) {
                    ToastUtils.showToastMessage(aty, "公告修改成功");
                    // The screen closes only on success.
                    finish();

                }
            });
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
