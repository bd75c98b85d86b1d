/*
 * Sends a world shout: the screen reuses the apply-to-join layout, relabels it, and on the button
 * press posts the typed text with the saved MyQuanPrefs id via sendCircleChat. Success shows a
 * confirmation toast and closes the screen, and failure shows the server message and keeps the
 * text.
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
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 世界喊话
 */
@NBSInstrumented
public class WorldToSpeakActivity extends BaseActivity implements TraceFieldInterface{

    @BindView(id = R.id.text_topname)
    public TextView mTopname;

    @BindView(id = R.id.btn_applyjoinquan,click = true)
    public Button mBtnFeedback;

    @BindView(id = R.id.edit_applyjoinquan)
    public EditText mEditapplyjoinquan;

    @BindView(click = true,id = R.id.img_btn_back)
    public LinearLayout back;

    /**
     * Validates and sends the typed message; the only check made here is for empty text, so the
     * length mentioned in the hint is not checked in this method.
     */
    private void WorldToSpeak(){
        String msg = mEditapplyjoinquan.getText().toString();
        // An empty box shows a prompt toast and returns before any request is made.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToastMessage(aty, "请填写您的世界话语");
            return;
        } else {
            ButterflyApi.sendCircleChat(aty,msg, MyQuanPrefs.getId(), new HttpAppArrayCallBcak<Object>(
                    Object.class, aty, "正在发送..."
            ) {
                @Override
                public void onFailures(int failuresCode, String message) {
                    ToastUtils.showToastMessage(aty,message);
                }
                @Override
                public void onSuccess(Object obj) {
                    ToastUtils.showToastMessage(aty,"世界喊话已发送");
                    // finish runs only on success, so after a failure the user stays on the screen
                    // with the text intact and can retry.
                    finish();
                }
            });
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The shared layout's title, button label and hint are overwritten here for this screen.
        mTopname.setText("世界喊话");
        mBtnFeedback.setText("发表");
        mEditapplyjoinquan.setHint("发布到世界的任何地方~每天只能发送一次哦，字符限制为30个汉字");

    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Lifecycle hooks report to the tracing engine before calling super.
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
        // activity_applyjoinquan is reused as this screen's layout, and initWidget relabels its
        // views.
        setContentView(R.layout.activity_applyjoinquan);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        // Only the send and back ids are acted on; any other clicked id falls to the empty
        // default.
        switch (v.getId()) {
            case R.id.btn_applyjoinquan:
                WorldToSpeak();
                break;
            case R.id.img_btn_back:
                finish();
                break;
            default:

                break;

    }
}

}
