/*
 * Activity that adds only monitoring hooks. It defines no layout or widget setup of its own, so
 * whatever it shows comes from BaseActivity.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;

import com.example.butterflys.butterflys.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 球房详情的用户列表
 */
@NBSInstrumented
public class TheBallDetailUserListActivity extends BaseActivity implements TraceFieldInterface {

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each hook reports its lifecycle event to the NBS agent under this class's simple name
        // before calling the base class.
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
