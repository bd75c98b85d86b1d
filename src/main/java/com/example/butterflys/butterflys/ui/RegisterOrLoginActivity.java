/*
 * Shows a chooser screen whose two buttons open the register screen or the login screen and report
 * a statistics event for each choice. setRootView publishes the running instance in a static
 * field, and onDestroy clears that field only if it still points to this instance. The lifecycle
 * overrides add tracing calls before calling the superclass.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.statistics.StatisticsCodes;
import com.example.butterflys.butterflys.statistics.StatisticsReporter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class RegisterOrLoginActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(id = R.id.btn_or_register, click = true)
    public Button mBtnOrRegister;
    @BindView(id = R.id.btn_or_login, click = true)
    public Button mBtnOrLogin;
    /**
     * Holds the live instance so other classes can reach it; it is null once that instance is
     * destroyed.
     */
    public static RegisterOrLoginActivity registerOrLoginActivity;

    @Override
    public void initWidget() {
        super.initWidget();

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
    protected void onResume() {
        super.onResume();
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
    public void onDestroy() {
        // The identity check keeps a newer instance's reference from being wiped when an older
        // instance is destroyed later.
        if (registerOrLoginActivity == this) {
            registerOrLoginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Set before the layout loads, so the reference exists for as long as this screen is
        // alive.
        registerOrLoginActivity=this;
        setContentView(R.layout.activity_register_or_login);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Stays null for back and for any unmatched view, so only the register and login choices
        // start an activity; this screen stays open under them.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.back_exit:
                finish();
                break;
            case R.id.btn_or_register:
                intent = new Intent(aty, RegisterActivity.class);
                StatisticsReporter.reportType(StatisticsCodes.typeOne);
                break;
            case R.id.btn_or_login:
                intent = new Intent(aty, LoginActivity.class);
                StatisticsReporter.reportType(StatisticsCodes.typeSix);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
