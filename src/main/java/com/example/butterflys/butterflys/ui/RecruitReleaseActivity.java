/*
 * Recruitment posting screen for a circle: setRootView takes the SelectMyQuanVo from the "vo"
 * extra, and the send button posts the typed text under that circle's id. After a successful post
 * the field is cleared, a confirmation is toasted, and the FinishHandler receives a message one
 * second later.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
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
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/*
*  招募信息发布界面
* */
@NBSInstrumented
public class RecruitReleaseActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    @BindView(id = R.id.text_topname)
    public TextView mTopname;

    @BindView(id = R.id.edit_recruitrelease)
    public EditText mEditRecruitRelease;

    @BindView(click = true, id = R.id.btn_recruitrelease)
    public Button mBtnRecruitRelease;

    /**
     * Bound to this activity; it receives the delayed message sent after a successful post.
     */
    Handler handler = new FinishHandler(this);

    private SelectMyQuanVo vo;

    //发布招募信息
    private void http() {
        String content = mEditRecruitRelease.getText().toString();

        // Only zero-length text is rejected; whitespace-only content is posted as it is.
        if (TextUtils.isEmpty(content)) {

            ToastUtils.showToastMessage(aty, "请填写招募说明");
        } else {
            // Passes a progress message with the callback. vo.id must be set, so the intent needs
            // the "vo" extra.
            ButterflyApi.publishRecruitment(content, vo.id, new HttpAppObjectCallBcak<Object>(Object.class, aty, "正在发送中...") {

                @Override
                public void onFailures(int errorNo, String msg) {
                    ToastUtils.showToastMessage(aty, msg);
                }

                @Override
                public void onSuccess(Object o) {
                    // Clearing the field means a second tap hits the empty check instead of
                    // reposting the same text.
                    mEditRecruitRelease.setText("");
                    ToastUtils.showToastMessage(aty, "您的招募发表成功，招募信息默认展示7天");
                    // Message 0 reaches the handler after 1000 ms rather than at once, leaving the
                    // success toast on screen first.
                    handler.sendEmptyMessageDelayed(0, 1000L);
                }
            });
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("招募信息发布");
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // A missing extra leaves vo null, and the send call then throws when it reads vo.id.
        vo = (SelectMyQuanVo) getIntent().getSerializableExtra("vo");
        setContentView(R.layout.activity_recuitrelease);
    }



    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.img_btn_back:

                finish();
                break;
            case R.id.btn_recruitrelease:
                http();
                break;


        }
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
