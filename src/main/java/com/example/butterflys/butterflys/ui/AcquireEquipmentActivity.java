/*
 * Shows how the user can get equipment, with a task button and a VIP button whose images follow
 * the task and facility status saved in AppStatePrefs. onResume re-reads both statuses each time
 * the screen returns, so changes made on other screens show up. Taps open task details, the
 * equipment purchase screen, or, only in task status 3 with facility status 1, the address screen
 * with type 2.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 获取设备
 */
@NBSInstrumented
public class AcquireEquipmentActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(click = true, id = R.id.text_topname_right)
    public TextView mTopRight;
    @BindView(click = true, id = R.id.btn_img_vip)
    public ImageView btn_img_vip;
    @BindView(click = true, id = R.id.btn_img_renwu)
    public ImageView btn_img_renwu;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_acquireequipment);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopRight.setVisibility(View.VISIBLE);
        mTopname.setText("获取设备");
        mTopRight.setText("购买设备");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status 1, 2 and 3 pick a fixed task image; for 4 the image depends on facility status (1
        // gives img_task03, anything else img_task02). Any other value leaves the images as the
        // layout set them.
        if( AppStatePrefs.getTaskStatus()==1){
            btn_img_renwu.setImageResource(R.mipmap.img_task01);
        }else if(AppStatePrefs.getTaskStatus()==2){
            btn_img_renwu.setImageResource(R.mipmap.img_task04);

        }else if(AppStatePrefs.getTaskStatus()==3){
            btn_img_renwu.setImageResource(R.mipmap.img_task05);
            // The VIP button is only made visible here, for status 3, and nothing on this screen
            // hides it again.
            btn_img_vip.setVisibility(View.VISIBLE);
            // Worked case: task status 3 with facility status 1 gives img_task05 and img_vip01,
            // and tapping VIP then opens the address screen.
            if( AppStatePrefs.getFacilityStatus()==1){
                btn_img_vip.setImageResource(R.mipmap.img_vip01);
            }else{
                btn_img_vip.setImageResource(R.mipmap.img_vip02);
            }
        }else if(AppStatePrefs.getTaskStatus()==4){
            if( AppStatePrefs.getFacilityStatus()==1){
                btn_img_renwu.setImageResource(R.mipmap.img_task03);
            }else{
                btn_img_renwu.setImageResource(R.mipmap.img_task02);
            }
        }
    }
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Starts null so cases that build no intent, such as back or an ineligible VIP tap, start
        // nothing.
        Intent intent=null;
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_img_vip:
                // The same condition as the img_vip01 case in onResume; in any other state the VIP
                // tap does nothing.
                if(  AppStatePrefs.getTaskStatus()==3 &&  AppStatePrefs.getFacilityStatus()==1){
                    intent=new Intent(aty, AddressActivity.class);
                    intent.putExtra("type",2);
                }
                break;
            case R.id.btn_img_renwu:
                intent=new Intent(aty, TaskDetailsActivity.class);
                break;
            case R.id.text_topname_right:
                intent=new Intent(aty, PurchaseEquipmentActivity.class);
                break;
        }
        // Every screen opened from here is started without waiting for a result.
        if(intent!=null)
        startActivity(intent);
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

}
