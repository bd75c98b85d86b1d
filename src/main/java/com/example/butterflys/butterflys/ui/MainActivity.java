/*
 * Builds the home screen: a four-page ViewPager driven by four tab buttons, a team side drawer,
 * and a one-line message strip in a ViewSwitcher that grows from zero height when it has something
 * to show. onCreate wires these up in order. It then registers a local broadcast receiver, sets
 * the push alias, starts the update check and starts ImService. onDestroy drops pending strip
 * messages and unregisters the receiver. Helper classes built with this activity, such as
 * MainHandler, the receiver and the animator listeners, call back into the package-private methods
 * below, and the static fields let other classes reach the running instance, drawer and side menu.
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
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseFragmentActiviy;
import com.example.butterflys.butterflys.fragment.MainTab01;
import com.example.butterflys.butterflys.fragment.MainTab02;
import com.example.butterflys.butterflys.fragment.MainTab03;
import com.example.butterflys.butterflys.fragment.MainTab05;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.TextTriple;
import com.example.butterflys.butterflys.mob.UpdateVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.service.ImService;
import com.example.butterflys.butterflys.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 主页：广场、竞技、战队和"我的"四个标签页，顶部的消息条，战队的侧滑菜单
 */
public class MainActivity extends BaseFragmentActiviy implements View.OnClickListener {
    /**
     * Set in onCreate. onDestroy clears it only while it still points to this instance, so a newer
     * instance created before an older one is destroyed stays recorded.
     */
    public static MainActivity mainActivity;
    /**
     * 战队的侧滑菜单：战队标签页给它圈子和刷新用的 Handler，消息到来时它显示红点
     */
    public static SideMenuView sideMenu;
    /**
     * 点战队头像打开侧滑菜单
     */
    public static DrawerLayout drawerLayout;
    public static RelativeLayout menuLayout;

    ViewPager viewPager;
    ViewSwitcher slideView;
    View newsDotView, messageDotView, joinedView, notJoinedView;
    /**
     * Index i of these buttons selects page i of the pager, whose order is MainTab02, MainTab05,
     * MainTab01, MainTab03, so main_tab01 shows MainTab02.
     */
    private View[] tabViews;
    /**
     * onResume 到 onStop 之间为 true，消息条只在这时轮播
     */
    boolean isActive;
    int slideIndex = 1;
    /**
     * Full strip height in pixels, computed in onCreate from 40dp; expandView animates up to it.
     */
    private int slideHeight;
    Handler slideHandler = new MainHandler(this);
    private BroadcastReceiver modificationReceiver = new MainModificationReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;

        // The side menu is initialized with these views before they are published in the static
        // fields.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.layout_c);
        sideMenu = new SideMenuView();
        sideMenu.init(this, 1, drawerLayout, menuLayout);
        MainActivity.drawerLayout = drawerLayout;
        MainActivity.menuLayout = menuLayout;

        newsDotView = findViewById(R.id.main_news_red);
        messageDotView = findViewById(R.id.main_message_red);
        joinedView = findViewById(R.id.main_tab03_joined);
        notJoinedView = findViewById(R.id.main_tab03_not_joined);
        // Only a stored value of 1 counts as joined; any other value shows the not-joined view
        // instead.
        boolean joined = LoginPrefs.getHasCircle() == 1;
        joinedView.setVisibility(joined ? View.VISIBLE : View.GONE);
        notJoinedView.setVisibility(joined ? View.GONE : View.VISIBLE);

        viewPager = (ViewPager) findViewById(R.id.id_content);
        List<Fragment> tabs = new ArrayList<Fragment>();
        tabs.add(new MainTab02());
        tabs.add(new MainTab05());
        tabs.add(new MainTab01());
        tabs.add(new MainTab03());
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), tabs));
        // A limit equal to the page count keeps all four fragments alive instead of recreating
        // them after swiping far away.
        viewPager.setOffscreenPageLimit(tabs.size());
        tabViews = new View[]{findViewById(R.id.main_tab01), findViewById(R.id.main_tab02),
                findViewById(R.id.main_tab03), findViewById(R.id.main_tab04)};
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        selectTab(0);

        // 消息条先收起，有待显示的消息时由 MainHandler 展开
        slideView = (ViewSwitcher) findViewById(R.id.view_switcher);
        slideView.setFactory(new MainSwitcherViewFactory(this));
        slideView.setInAnimation(this, R.anim.slide_in_right);
        slideView.setOutAnimation(this, R.anim.slide_out_left);
        slideHeight = DensityUtils.dip2px(this, 40.0F);
        // Before layout the strip's height is 0, so this animates from 0 to 0 and hands the view
        // to MainHideAnimatorListener.
        collapseView(slideView);
        slideView.setTag(true);
        // Starts the strip loop by sending a message with what 0 after four seconds.
        slideHandler.sendEmptyMessageDelayed(0, 4000);

        IntentFilter filter = new IntentFilter();
        filter.addAction("modification_num");
        filter.addAction("comments_message");
        filter.addAction("yueqiu_message");
        filter.addAction("shenqing_message");
        filter.addAction("comments_message_diandian");
        filter.addAction("shenqing_yes");
        LocalBroadcastManager.getInstance(this).registerReceiver(modificationReceiver, filter);

        // 极光推送以用户的 userCode 为别名
        JPushInterface.setAlias(this, LoginPrefs.getUserCode(), new MainAliasCallback(this));
        ButterflyApi.checkAppUpdate(this, "official", new UpdateCheckCallback(this, UpdateVo.class, this));
        // 在线统计：每5分钟上报一次
        startService(new Intent(this, ImService.class));
    }

    @Override
    public void onClick(View v) {
        // There is no break, but each button is a distinct view, so at most one index matches; a
        // click on any other view does nothing.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * Moves the pager to the page and marks only that button selected, leaving the rest
     * unselected.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so the delayed strip loop stops
        // with the activity.
        slideHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(modificationReceiver);
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    /**
     * 申请加入的战队同意了：记下已有战队
     */
    final void onApplyAccepted() {
        // Saves the same flag that onCreate reads, but the joined and not-joined views already
        // shown are not changed here.
        LoginPrefs.saveHasCircle(1);
    }

    /**
     * 有新版本：type 1 必须更新，2 可以稍后；由下载页下载并安装
     */
    final void showUpdateDialog(String url, int type, String content) {
        // These extra names are the ones NotificationUpdateActivity reads: "Url_apk", "type" and
        // "content".
        Intent intent = new Intent(this, NotificationUpdateActivity.class);
        intent.putExtra("Url_apk", url);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        startActivity(intent);
    }

    final void showMessageFirst(TextTriple message) {
        // getNextView returns the hidden child, so its text is set before it slides in; for
        // example, label "A" and detail "B" show as "【A】B".
        TextView text = (TextView) slideView.getNextView().findViewById(R.id.txt_swutcher_name);
        text.setText("【" + message.label + "】" + message.detail);
        slideView.showNext();
    }

    final void showMessageSecond(TextTriple message) {
        TextView text = (TextView) slideView.getNextView().findViewById(R.id.txt_swutcher_name);
        text.setText("【" + message.label + "】" + message.detail);
        // A switcher has two children, so showPrevious also brings in the hidden child, with the
        // same in and out animations as showNext.
        slideView.showPrevious();
    }

    @SuppressLint("NewApi")
    final void expandView(View view) {
        // Made visible before the height animation starts; MainAnimatorUpdateListener is added on
        // top of the height listener.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(view, 0, slideHeight);
        animator.addUpdateListener(new MainAnimatorUpdateListener(this));
        animator.start();
    }

    @SuppressLint("NewApi")
    final void collapseView(View view) {
        // Animates from the view's current height down to 0; MainHideAnimatorListener is given the
        // view.
        ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
        animator.addListener(new MainHideAnimatorListener(this, view));
        animator.start();
    }

    private ValueAnimator createHeightAnimator(View view, int start, int end) {
        // Each int value animated between start and end goes to MainHeightAnimatorListener
        // together with the view.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new MainHeightAnimatorListener(this, view));
        return animator;
    }
}
