/*
 * Shows a serial number handed in by the caller and lets the user tap a receive button that sends
 * a request, closing the screen once the server reports success. setRootView reads the serial and
 * a seconds value from the launching intent. initWidget displays the serial and posts the first
 * countdown message to PoolRoomCountdownHandler one second later. onDestroy clears that handler's
 * queue.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class PoolRoomEquipmentNumActivity extends BaseActivity implements TraceFieldInterface {
    /**
     * UI Widgets.
     */
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;
    @BindView(id = R.id.btn_receive, click = true)
    public Button BtnReceive;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.txt_qg_num)
    public TextView mTxtQgNum;
    @BindView(id = R.id.txt_time)
    public TextView mTxtTime;


    /**
     * Read from the "serial" extra in setRootView and shown in initWidget, so it must be read
     * first; a missing extra gives 0.
     */
    private int serial;//流水号

    /**
     * Taken from the long extra "seconds", defaulting to 0 when absent; the handler built on the
     * next line receives this activity.
     */
    long time = 0;
    Handler handler = new PoolRoomCountdownHandler(this);//倒计时Handler

    /**
     * Sends the receive request with an empty progress text. Success shows a toast and finishes
     * the screen; failure shows the server's message and leaves the screen open for another tap.
     */
    public void Http() {
        ButterflyApi.loadFriendList(new HttpAppObjectCallBcak<Object>(Object.class, aty, "") {

            @Override
            public void onFailures(int errorNo, String msg) {
                ToastUtils.showToastMessage(aty, msg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToastMessage(aty, "领取成功");
                finish();
            }
        });
    }









    @Override
    public void initWidget() {
        super.initWidget();
        mTxtQgNum.setText(String.valueOf(serial));//流水号展现
        mTopname.setText("领取电子球杆");
        // A message with what = 0 is delayed by 1000 ms, so the countdown's first step arrives one
        // second after the widgets are set up.
        handler.sendEmptyMessageDelayed(0,1000);


    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending message and callback, so no countdown message reaches
        // this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    @Override
    public void setRootView() {
        super.setRootView();
        serial  = this.getIntent().getIntExtra("serial",0);
        time = getIntent().getLongExtra("seconds",0);
        setContentView(R.layout.activity_poolroomequipmentnum);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_receive:
                Http();
                break;
        }
    }

}
