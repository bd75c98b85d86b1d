/*
 * Two-tab "my following" screen: a ViewPager holds AttentionZdFragment at page 0 and
 * AttentionUserFragment at page 1. The radio group drives the pager through onCheckedChanged, and
 * page swipes are reported to an AttentionPageListener bound to this activity. The page indexes
 * used in onCheckedChanged must match the order in which the fragments are added in initWidget.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.fragment.AttentionUserFragment;
import com.example.butterflys.butterflys.fragment.AttentionZdFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 我的关注
 */
@NBSInstrumented
public class AttentionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TraceFieldInterface {

    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.id_content)
    public ViewPager viewPager;
    @BindView(id = R.id.radio_group)
    public RadioGroup mRadioGroup;
    @BindView(id = R.id.radio_button01)
    public RadioButton mRadioButton01;
    @BindView(id = R.id.radio_button03)
    public RadioButton mRadioButton03;
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;


    @Override
    public void initWidget() {
        super.initWidget();
        // The listener is set before the pager is filled so that tab taps route to
        // onCheckedChanged.
        mRadioGroup.setOnCheckedChangeListener(this);
        mTopname.setText("我的关注");


        // The list order sets the page indexes: index 0 goes with radio_button01 and index 1 with
        // radio_button03.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AttentionZdFragment());
        fragmentList.add(new AttentionUserFragment());
        FragmentListPagerAdapter mDataAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mDataAdapter);
        // The limit equals the page count (2), so both fragments stay attached and are not
        // recreated when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Swipes go to the listener, which is given this activity.
        viewPager.setOnPageChangeListener(new AttentionPageListener(this));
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
        setContentView(R.layout.activity_attention);
    }

    @Override
    public void widgetClick(View v) {
        // Only the back button is bound with click handling, so it is the one case here.
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The group's checked id picks the page; a checked id not listed here leaves the pager
        // where it is.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_button01:
                viewPager.setCurrentItem(0);
                break;

            case R.id.radio_button03:
                // The second radio button shows the user page at index 1.
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
