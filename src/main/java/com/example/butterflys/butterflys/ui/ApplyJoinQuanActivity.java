/*
 * Sends a request to join a circle whose id and name arrive as the "id" and "name" extras.
 * initWidget puts a ready-made application sentence, built from the user's name and the circle
 * name, into the input hint. When the user submits an empty input, the hint text is sent instead,
 * so a request always carries content.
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
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 申请加入圈子
 */
@NBSInstrumented
public class ApplyJoinQuanActivity extends BaseActivity implements TraceFieldInterface{

    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.edit_applyjoinquan)
    public EditText mEditapplyjoinquan;
    @BindView(id = R.id.btn_applyjoinquan, click = true)
    public Button mBtnFeedback;
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;


    /**
     * Boxed Long from the "id" extra; it is -1 when the extra is missing. It is sent as the circle
     * id.
     */
    private Long id;
    private String circleName;

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("申请加入");

        // Uses circleName, which setRootView stores before the layout is set.
        mEditapplyjoinquan.setHint("我是 " + LoginPrefs.getUname() + ",关注您的战队很久了，希望能加入【" + circleName + "】战队,一起为了战队荣誉而战");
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
        id = getIntent().getLongExtra("id", -1);
        circleName = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_applyjoinquan);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;

            case R.id.btn_applyjoinquan:
                http();
                break;
        }
    }

    /**
     * 申请加入
     */
    private void http() {
        String content = mEditapplyjoinquan.getText().toString();
        // An empty input falls back to the hint, so leaving the field blank sends the generated
        // sentence as the application.
        if (TextUtils.isEmpty(content)) {
            content = mEditapplyjoinquan.getHint().toString();
        }
        // Success shows a toast and closes the screen; a failure shows the server message and
        // keeps it open for another try.
        ButterflyApi.applyToJoinCircle(aty, id, content, new HttpAppObjectCallBcak<Object>(Object.class, aty, "") {
            @Override
            public void onFailures(int errorno, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToastMessage(aty, "申请发送成功");
                finish();
            }
        });
    }

}
