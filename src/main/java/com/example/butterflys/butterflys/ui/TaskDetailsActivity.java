/*
 * Shows a single task and lets the user claim it or, after it ends, claim a free item. The
 * button's text and enabled state come from the task status and facility status stored in
 * AppStatePrefs: 1 offers claiming, 2 means in progress, and 3 means ended. At 4 the item is
 * offered while the facility status is 1, and otherwise shown as claimed. A click re-reads the
 * status: at status 1 it calls completeTask, and at status 4 with facility status 1 it opens
 * AddressActivity.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 任务详情
 */
@NBSInstrumented
public class TaskDetailsActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.btn_task, click = true)
    public Button btn_task;

    /**
     * On success it writes task status 2 and facility status 1 to prefs and updates the button
     * directly, because initWidget reads the status only once when the screen is built.
     */
    public void HttpReceiveTask() {
        ButterflyApi.completeTask(new HttpAppObjectCallBcak<Object>(Object.class, aty, "") {

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }

            @Override
            public void onSuccess(Object obj) {
                btn_task.setText("任务进行中");
                btn_task.setEnabled(false);
                ToastUtils.showToastMessage(aty, "任务领取成功");
                AppStatePrefs.setTaskStatus(2);
                AppStatePrefs.setFacilityStatus(1);

            }
        });

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("免费领取球杆");
        // Any status other than 1 to 4 leaves the button with its layout text and enabled, and
        // clicks on it then do nothing.
        if (AppStatePrefs.getTaskStatus() == 1) {
            btn_task.setText("领取");
        } else if (AppStatePrefs.getTaskStatus() == 2) {
            btn_task.setText("任务进行中");
            btn_task.setEnabled(false);
        } else if (AppStatePrefs.getTaskStatus() == 3) {
            btn_task.setText("任务结束");
            btn_task.setEnabled(false);
        } else if (AppStatePrefs.getTaskStatus() == 4) {
            if (AppStatePrefs.getFacilityStatus() == 1) {
                btn_task.setText("免费领取电子球杆");
            } else {
                btn_task.setEnabled(false);
                btn_task.setText("已领取");
            }
        }
    }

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

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_task_detail);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_task:
                // Buttons for status 2 and 3 are disabled; an enabled button at any status not
                // matched here does nothing on click.
                if (AppStatePrefs.getTaskStatus() == 1) {
                    HttpReceiveTask();
                } else if (AppStatePrefs.getTaskStatus() == 4 && AppStatePrefs.getFacilityStatus() == 1) {
                    Intent intent = new Intent(aty, AddressActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }

                break;

            case R.id.img_btn_back:
                finish();
                break;

        }
    }
}
