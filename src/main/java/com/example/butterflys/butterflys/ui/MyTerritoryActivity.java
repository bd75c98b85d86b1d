/*
 * Shows one circle's territory screen for the SelectMyQuanVo passed in the intent extra "vo". The
 * screen has a header with rank and points, a side drawer, a one-line ticker and two fragment
 * pages. setRootView reads the extra first, and initWidget then builds the drawer, header, ticker
 * and pager from it. initWidget also registers a local receiver for "comments_message", which
 * onDestroy removes. The ticker is driven by handlerSwitcher, the height animators and the two
 * switcher methods, and isThread records whether the activity is between onResume and onStop.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseNetWorkActivity;
import com.example.butterflys.butterflys.fragment.TeamMateFragment;
import com.example.butterflys.butterflys.fragment.ZdFragment;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.mob.TextTriple;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 我的领地
 */
@NBSInstrumented
public class MyTerritoryActivity extends BaseNetWorkActivity implements RadioGroup.OnCheckedChangeListener,
        TraceFieldInterface {
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout mLayoutBack;
    @BindView(click = true, id = R.id.img_top_right07)
    public ImageView img_top_right07;
    @BindView(id = R.id.img_top_right08)
    public ImageView img_top_right08;
    @BindView(id = R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @BindView(id = R.id.layout_c)
    public RelativeLayout mLayoutC;

    @BindView(click = true, id = R.id.text_topRightname)
    public TextView mTxtRightName;
    @BindView(id = R.id.radio_group)
    public RadioGroup mRadioGroup;
    @BindView(id = R.id.radio_button01)
    public RadioButton mRadioButton01;
    @BindView(id = R.id.radio_button03)
    public RadioButton mRadioButton03;
    @BindView(id = R.id.id_content)
    public ViewPager viewPager;
    @BindView(click = true, id = R.id.sdview_head_img)
    public SimpleDraweeView mImageCircleHead;
    @BindView(id = R.id.txt_top_name)
    public TextView mTxtTopName;
    @BindView(id = R.id.text_topname)
    public TextView mTxtZdName;
    @BindView(id = R.id.txt_num_pm)
    public TextView txt_num_pm;
    @BindView(id = R.id.txt_num_jf)
    public TextView txt_num_jf;
    @BindView(id = R.id.viewSwitcher)
    public ViewSwitcher viewSwitcher;
    @BindView(click = true, id = R.id.text_topname)
    public TextView mTextTopName;
    /**
     * Read from MyQuanPrefs in initWidget. It is separate from vo.id, which the fragments and the
     * join request use.
     */
    long id;
    int IsViewSwitcher = 1;
    boolean isThread = true;
    private SelectMyQuanVo vo;
    @BindView(id = R.id.top_circle)
    public RelativeLayout top_circle;


    /**
     * Target height for animateOpen; it is set in initWidget before the first animation runs.
     */
    private int mHiddenViewMeasuredHeight;
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Drawer menu, initialised with this activity, mode 2, the drawer and its content layout, then
     * given vo.
     */
    private SideMenuView setting;
    /**
     * Holds the last ticker text view written by the switcher methods.
     */
    private TextView mTextSwitcher;
    private int mDistanceY;


    @Override
    public void setRootView() {
        super.setRootView();
        // The starting intent must carry a SelectMyQuanVo under "vo", because initWidget and
        // initViewindicator read its fields directly.
        vo = (SelectMyQuanVo) getIntent().getSerializableExtra("vo");
        setContentView(R.layout.activity_my_territory02);
    }

    @Override
    protected void NetworkChange() {
        super.NetworkChange();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        id = MyQuanPrefs.getId();
        setting = new SideMenuView();
        setting.init(aty, 2, mDrawerLayout, mLayoutC);
        setting.setQuanVo(vo);
        // When no circle name is stored, the post icon is hidden and an apply-to-join text button
        // is shown instead; otherwise the icon shows and the text is hidden.
        if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
            img_top_right07.setVisibility(View.GONE);
            mTxtRightName.setVisibility(View.VISIBLE);
            mTxtRightName.setText("申请加入");
        } else {
            img_top_right07.setVisibility(View.VISIBLE);
            mTxtRightName.setVisibility(View.GONE);
        }
        // This is the 40dp height of one ticker line, so an open animation runs 0 to 40dp
        // (for example 120px at density 3).
        mHiddenViewMeasuredHeight = DensityUtils.dip2px(aty, 40.0F);
        // The ticker starts by shrinking from its current height to 0 and is tagged true. The
        // handler's first message follows 4000 ms later.
        animateClose(viewSwitcher);
        viewSwitcher.setTag(true);
        handlerSwitcher.sendEmptyMessageDelayed(0, 4000);
        img_top_right08.setVisibility(View.GONE);
        mLayoutBack.setVisibility(View.VISIBLE);
        FrescoImageUtils.loadImage(mImageCircleHead, vo.circleIcon);
        mTxtZdName.setText(vo.circleName);
        // Empty values show "--". A rank of "5" shows as "NO.5", and points are shown as given.
        txt_num_pm.setText(TextUtils.isEmpty(vo.circle_integeral_rank) ? "--" : "NO." + vo.circle_integeral_rank);
        txt_num_jf.setText(TextUtils.isEmpty(vo.circle_integeral_value) ? "--" : vo.circle_integeral_value);
        // ViewSwitcher calls the factory for both of its children.
        viewSwitcher.setFactory(new TerritoryViewFactory(this));
        viewSwitcher.setInAnimation(aty, R.anim.slide_in_right);
        viewSwitcher.setOutAnimation(aty, R.anim.slide_out_left);

        registerBroadcastReceiver();//注册广播监听评论
        initViewindicator();
    }


    private void initViewindicator() {

        mRadioGroup.setOnCheckedChangeListener(this);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        Bundle bundle = new Bundle();
        bundle.putLong("createCircle", vo.createCircle);
        bundle.putInt("circle_number", vo.circle_number);
        bundle.putLong("id", vo.id);
        TeamMateFragment teamMateFragment = new TeamMateFragment();
        teamMateFragment.setArguments(bundle);
        fragmentList.add(teamMateFragment);
        ZdFragment zdFragment = new ZdFragment();
        zdFragment.setArguments(bundle);
        fragmentList.add(zdFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Swipes between pages go to TerritoryPageChangeListener; tab clicks drive the pager the
        // other way through onCheckedChanged.
        viewPager.setOnPageChangeListener(new TerritoryPageChangeListener(this));

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.img_top_right07:
                if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
                    ToastUtils.showToastMessage(aty, "你还没有战队，不能发圈圈");
                    return;
                }
                intent = new Intent(aty, StickReleaseActivity.class);
                intent.putExtra("vo", vo);
                break;
            case R.id.sdview_head_img:
                mDrawerLayout.openDrawer(mLayoutC);
                break;
            case R.id.text_topname:
                finish();
                break;
            case R.id.text_topRightname:
                intent = new Intent(aty, ApplyJoinQuanActivity.class);
                intent.putExtra("id", vo.id);
                intent.putExtra("name", vo.circleName);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_button01:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radio_button03:
                viewPager.setCurrentItem(1);
                break;
        }
    }


    //注册广播监听评论消息
    private void registerBroadcastReceiver() {
        // 注册广播接收
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Uses local broadcasts, which stay within this app. The receiver is handed this activity
        // and is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comments_message");
        broadcastReceiver = new TerritoryReceiver(this);
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Built when the activity is constructed, so it already exists when initWidget posts the first
     * delayed message. It is given this activity.
     */
    Handler handlerSwitcher = new TerritorySwitcherHandler(this);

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
    public void onResume() {
        super.onResume();
        // Set true on every resume and cleared after super.onStop.
        isThread = true;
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
        isThread = false;
    }

    @Override
    public void onDestroy() {
        // Guarded because both fields are assigned only once initWidget has registered the
        // receiver.
        if (broadcastManager != null && broadcastReceiver != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }


    //展开视图的动画

    @SuppressLint("NewApi")
    final void animateOpen(View view) {

        // Makes the view visible, then grows its height from 0 to mHiddenViewMeasuredHeight
        // through the drop animator. A second update listener is attached after the animator
        // starts.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, mHiddenViewMeasuredHeight);
        animator.start();
        animator.addUpdateListener(new TerritoryAnimatorUpdateListener(this));
    }


    //收起视图的动画

    @SuppressLint("NewApi")
    final void animateClose(final View view) {

        // Shrinks the view from its present height to 0. TerritoryHideAnimatorListener receives
        // this same view.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new TerritoryHideAnimatorListener(this, view));
        animator.start();
    }


    @SuppressLint("NewApi")
    private ValueAnimator createDropAnimator(final View view, int start, int end) {

        // Creates an int animator between the start and end pixel values.
        // TerritoryHeightAnimatorListener receives this activity and the view for each update.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new TerritoryHeightAnimatorListener(this, view));
        return animator;
    }

    final void setAddViewSwitcherNext(TextTriple c1) {

        // Writes "【label】detail" into the hidden child; for example, label "A" and detail "B" give
        // "【A】B". It then brings that child in with the slide animations set in initWidget.
        mTextSwitcher = (TextView) viewSwitcher.getNextView().findViewById(R.id.txt_swutcher_name);
        mTextSwitcher.setText("【" + c1.label + "】" + c1.detail);
        viewSwitcher.showNext();
    }

    final void setAddViewSwitcherPrevious(TextTriple c1) {

        // A ViewSwitcher holds two children, so getNextView returns the hidden one whichever way
        // the switcher turns. showPrevious therefore also brings the freshly written child on
        // screen.
        mTextSwitcher = (TextView) viewSwitcher.getNextView().findViewById(R.id.txt_swutcher_name);
        mTextSwitcher.setText("【" + c1.label + "】" + c1.detail);
        viewSwitcher.showPrevious();
    }

}
