/*
 * Displays a page with a back button and a title. setRootView sets the ongoing layout, initWidget
 * fills the title from the intent, and widgetClick closes the activity when back is pressed.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 进行中活动页面，标题由 intent 的 topname 传入
 */
@NBSInstrumented
public class TheOngOingActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    @BindView(id = R.id.text_topname)
    public TextView mTopname;


    /**
     * Used only within initWidget to carry the title read from the intent.
     */
    private String name;

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing "topname" extra gives null here, and that null is passed straight to setText.
        name = getIntent().getStringExtra("topname");
        mTopname.setText(name);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Lifecycle events are sent to the NBS agent before the base class runs its own handling.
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
        setContentView(R.layout.activity_ongoing);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the back button is bound with click = true, so it is the one case handled.
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
        }
    }
}
