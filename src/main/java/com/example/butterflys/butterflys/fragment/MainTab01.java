/*
 * Drives the "my team" tab: a header with the team's name, icon, rank and score, a two-page pager
 * of team views, a notification panel and a wobbling start button. onCreateView binds the views
 * and calls initData, which wires the click listeners, registers a local broadcast receiver, shows
 * a provisional team or no-team layout from LoginPrefs, starts the wobble timer and calls
 * loadMyCircle. loadMyCircle fetches the user's team; a team result is cached in MainPrefs and
 * MyQuanPrefs, passed to the side menu and drawn into the header, while no team shows the no-team
 * layout. onResume reloads when RefreshPrefs asks for it and refreshes both notification
 * indicators.
 */
package com.example.butterflys.butterflys.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.FragmentListPagerAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.dao.CommentDao;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.FiveVo;
import com.example.butterflys.butterflys.mob.SelectMyQuanListTwoVo;
import com.example.butterflys.butterflys.mob.circlePojoVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.DianDianPrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.prefs.UserPrefs;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.utils.ActivityHelper;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainTab01 extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    /**
     * Length in milliseconds of one wobble run.
     */
    private static final long ANIMATION_DURATION = 1000;
    private View rootView;

    ImageView btnStart;
    LinearLayout errorLayout, mainLayout;

    /**
     * Created in initData; checkRedPacketGame starts it in red packet mode.
     */
    ActivityHelper redPacketHelper;

    // 消息提醒红点-----------------------------------------------------------------------------------
    ImageView redDot;
    /**
     * Source of the two counts that refreshRedDot sums.
     */
    private CommentDao messageCounter;

    //----------------------------------------------------------------------------------------------
    LocalBroadcastManager localBroadcastManager;
    /**
     * Handed to the side menu in loadMyCircle when a team is loaded.
     */
    Handler circleHandler = new TabRefreshHandler(this);

    /**
     * Null until a load returns a team; onFailures shows the error screen only while it is still
     * null.
     */
    circlePojoVo circleInfo;
    TextView teamDynamicText;
    private TextView titleText, topNameText;
    private ImageView rightBtn07, rightBtn08, diandianImg;
    private Button btnCj, retryButton;
    private SimpleDraweeView headImg, diandianUserImg;
    private TextView rankNumText, scoreText;
    private TextView diandianNumText;
    private LinearLayout layout03;
    RadioButton radioButton01, radioButton03;
    private RadioGroup radioGroup;
    /**
     * Cleared and refilled by initViewPager; its order fixes the pager positions that
     * onCheckedChanged selects.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    public static ObjectAnimator createWobbleAnimator(View rootView) {
        // Full strength: rotation swings reach ±3 degrees.
        return createWobbleAnimator(rootView, 1f);
    }

    public static ObjectAnimator createWobbleAnimator(View rootView, float percentage) {
        // X scale dips to 0.9 by 10 percent of the run, swells to 1.1 from 30 percent to 90
        // percent, and returns to 1 at the end; Y below uses the same keyframes, so the view keeps
        // its shape.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        // Rotation starts at -3 × percentage, then flips sign at each tenth from 30 percent on
        // before settling to 0; with percentage 0.5 the swings are ±1.5 degrees.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * percentage),
                Keyframe.ofFloat(.2f, -3f * percentage),
                Keyframe.ofFloat(.3f, 3f * percentage),
                Keyframe.ofFloat(.4f, -3f * percentage),
                Keyframe.ofFloat(.5f, 3f * percentage),
                Keyframe.ofFloat(.6f, -3f * percentage),
                Keyframe.ofFloat(.7f, 3f * percentage),
                Keyframe.ofFloat(.8f, -3f * percentage),
                Keyframe.ofFloat(.9f, 3f * percentage),
                Keyframe.ofFloat(1f, 0)
        );
        // All three holders drive the same view at once over ANIMATION_DURATION.
        return ObjectAnimator.ofPropertyValuesHolder(rootView, pvhScaleX,
                pvhScaleY, pvhRotation).setDuration(ANIMATION_DURATION);
    }
    //-----------------------------------------------------------------------------------------------

    /**
     * 加载自己的圈子、战队信息
     *@param type  1:正常加载  2:重新加载并发送 zd_sx 广播
     */
    final void loadMyCircle(final int type){
        // The response is parsed into a SelectMyQuanListTwoVo; the callback runs the outcome
        // below.
        ButterflyApi.loadUserCircles(getActivity(), 1, 1, new HttpAppArrayCallBcak
                <SelectMyQuanListTwoVo>(SelectMyQuanListTwoVo.class, getActivity(), "") {

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(getActivity(), strMsg);
                // After an earlier success the old content stays on screen and only the toast
                // appears.
                if(circleInfo == null){
                    errorLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(SelectMyQuanListTwoVo responseInfo) {
                // Cleared before either branch, so on the no-team branch resetCircleInfo reads the
                // icon from the cleared prefs.
                MyQuanPrefs.clearMyQuan();
                if (responseInfo.data.circle != null){
                    circleInfo = responseInfo.data;
                    Gson gson01 = new Gson();
                    MainPrefs.saveTabFourTop(gson01.toJson(circleInfo));
                    // Must run before updateCircleInfo, which reads the team name and icon back
                    // from MyQuanPrefs.
                    MyQuanPrefs.saveCircle(circleInfo.circle, circleInfo.circle_r_count);
                    MainActivity.sideMenu.setQuanVo(responseInfo.data.circle);
                    // circleHandler is handed to the shared side menu here, and a circle is
                    // bound only on this branch.
                    MainActivity.sideMenu.setCallbackHandler(circleHandler);

                    teamLayout.setVisibility(View.VISIBLE);
                    noTeamLayout.setVisibility(View.GONE);
                    teamDynamicText.setVisibility(View.VISIBLE);
                    teamDynamicText.setText("议事大厅");
                    btnStart.setVisibility(View.VISIBLE);
                    // The pager is built only on the first successful load for this view; later
                    // loads only refresh the header, so child pages are never added twice.
                    if(contentPager.getAdapter() == null){
                        initViewPager();
                    }
                    updateCircleInfo();
                    // Only a reload from onResume passes type 2; the broadcast goes out after the
                    // header has been refreshed.
                    if(type == 2){
                        localBroadcastManager.sendBroadcast(new Intent("zd_sx"));
                    }
                }else {
                    teamLayout.setVisibility(View.GONE);
                    noTeamLayout.setVisibility(View.VISIBLE);
                    teamDynamicText.setVisibility(View.GONE);
                    btnStart.setVisibility(View.GONE);
                    // A user with no team gets the limited side menu.
                    MainActivity.sideMenu.showLimitedMenu();
                    resetCircleInfo();
                }
                // Both branches end by swapping the error screen for the main content and sending
                // "zhaomu_sx".
                errorLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                // The broadcast manager is set in registerReceiver during initData, before any
                // load starts, so it is ready here.
                localBroadcastManager.sendBroadcast(new Intent("zhaomu_sx"));
            }
        });
    }

    private  void initData(){
        redPacketHelper = new ActivityHelper(getActivity());
        messageCounter = new CommentDao(getActivity());
        titleText.setText("我的战队");
        // Must precede loadMyCircle: initListeners calls registerReceiver, which sets the
        // broadcast manager the load callbacks use.
        initListeners();

        // A provisional layout from the saved login state, shown until the load below replaces it.
        if(LoginPrefs.getHasCircle() == 1){
            teamLayout.setVisibility(View.VISIBLE);
            noTeamLayout.setVisibility(View.GONE);
            teamDynamicText.setVisibility(View.VISIBLE);
        } else {
            teamLayout.setVisibility(View.GONE);
            noTeamLayout.setVisibility(View.VISIBLE);
            teamDynamicText.setVisibility(View.GONE);
            MainActivity.sideMenu.showLimitedMenu();
            resetCircleInfo();
        }
        btnStart.setOnClickListener(new MainTab01ClickListener(this));
        retryButton.setOnClickListener(new MainTab01TabClickListener(this));
        // The start button wobbles one second after setup, then every two seconds.
        delayHandler.sendEmptyMessageDelayed(0, 1000);
        loadMyCircle(1);
    }

    /**
     * The radio listener is attached only here, so taps made before the pager exists do nothing.
     */
    final void initViewPager(){
        radioGroup.setOnCheckedChangeListener(this);
        fragments.clear();
        TeamMateMyFragment teamMate = new TeamMateMyFragment();
        fragments.add(teamMate);
        MyZdFragment zdFragment = new MyZdFragment();
        fragments.add(zdFragment);
        FragmentListPagerAdapter mAdapetr = new FragmentListPagerAdapter(getChildFragmentManager(),fragments);
        contentPager.setAdapter(mAdapetr);
        // The limit equals the page count (2), so neither child page is destroyed when the user
        // swipes away from it.
        contentPager.setOffscreenPageLimit(fragments.size());
        contentPager.setOnPageChangeListener(new MainTab01PageListener(this));
    }

    private void initListeners(){
        teamDynamicText.setOnClickListener(new CongressHallClickListener(this));

        rightBtn07.setOnClickListener(new StickReleaseClickListener(this));

        rightBtn08.setOnClickListener(new FriendListClickListener(this));

        headImg.setOnClickListener(new MainActivityRefreshClickListener(this));

        layout03.setOnClickListener(new DianDianClickListener(this));

        btnCj.setOnClickListener(new EstablishQuanClickListener(this));

        registerReceiver();
    }

    /**
     * Needs circleInfo to be set. The icon reloads only when its URL differs from the one stored
     * in the view's tag; a rank of "5" shows as "NO.5", and an empty or null rank or score shows
     * "--".
     */
    final void updateCircleInfo(){
        topNameText.setText(MyQuanPrefs.getCircleName());
        if(!MyQuanPrefs.getCircleIcon().equals(headImg.getTag())){
            FrescoImageUtils.loadImage(headImg,MyQuanPrefs.getCircleIcon());
            headImg.setTag(MyQuanPrefs.getCircleIcon());
        }
        rankNumText.setText(TextUtils.isEmpty(circleInfo.circle_integeral_rank) ? "--" : "NO."+circleInfo.circle_integeral_rank);
        scoreText.setText(TextUtils.isEmpty(circleInfo.circle_integeral_value) ? "--" : circleInfo.circle_integeral_value);
    }

    /**
     * Only the name, rank and score are forced to "--"; the icon still follows MyQuanPrefs and its
     * tag check.
     */
    final void resetCircleInfo(){
        topNameText.setText("--");
        if(!MyQuanPrefs.getCircleIcon().equals(headImg.getTag())){
            FrescoImageUtils.loadImage(headImg,MyQuanPrefs.getCircleIcon());
            headImg.setTag(MyQuanPrefs.getCircleIcon());
        }
        rankNumText.setText("--");
        scoreText.setText("--");
    }

    private BroadcastReceiver zdReceiver;
    /**
     * One receiver listens for eight actions on the app's local broadcast manager; onDestroyView
     * unregisters it.
     */
    private void registerReceiver(){
        // 注册广播接收
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("comments_message");
        myIntentFilter.addAction("yueqiu_message");
        myIntentFilter.addAction("shenqing_message");
        myIntentFilter.addAction("comments_message_diandian");
        myIntentFilter.addAction("shenqing_yes");
        myIntentFilter.addAction("zhandui_zhuanrang");
        myIntentFilter.addAction("zd_jiesan");
        myIntentFilter.addAction("zd_yichu_hy");
        zdReceiver = new MainTab01MessageReceiver(this);
        localBroadcastManager.registerReceiver(zdReceiver, myIntentFilter);
    }
    //----------------------------------------------------------------------------------------------

    public void checkRedPacketGame(){
        // Shows one of three dialogs or starts the game, depending on the fyhbgame code; any value
        // other than 1 to 4 does nothing.
        ButterflyApi.loadPrivacySettings(new MainTab01Dialog(this) {
            @Override
            public void onSuccess(FiveVo responseInfo) {
                if(responseInfo.fyhbgame == 1){
                    // Inside this anonymous callback, this is the callback object, so each dialog
                    // listener receives it rather than the fragment.
                    new MessageDialog(getActivity(), new VipDialogListener(this)).showMessageWithButtons("很遗憾，您当前暂未开通VIP会员，开通会员后可参加5元战队红包赛", "我知道了", "开通VIP");
                } else if(responseInfo.fyhbgame == 2){
                    new MessageDialog(getActivity(), new NoOpDialogListener(this)).showMessageWithButton("5元战队红包赛暂未开始，请在每周六7-8点准时参与哟 ", "我知道了");
                } else if(responseInfo.fyhbgame == 3){
                    new MessageDialog(getActivity(), new MainTab01DialogListener(this)).showMessageWithButtons("您已参与过新用户的5元战队红包赛了，游戏中还有其他更有趣的模式，快去尝试吧~", "以后再说", "启动游戏");
                } else if(responseInfo.fyhbgame == 4){
                    // Code 4 shows no dialog and starts the helper in red packet mode directly.
                    redPacketHelper.setType(ActivityHelper.RED_PACKET_MODE);
                    redPacketHelper.start();
                }
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(getActivity(), strMsg);
            }
        });
    }

    public void refreshRedDot(){
        // The counts are read from the DAO again on each use. With 2 and 3 the panel reads
        // "5条新点点".
        if(messageCounter.getDianDianCount() + messageCounter.getSiDianCount() != 0){
            diandianImg.setVisibility(View.GONE);
            diandianUserImg.setVisibility(View.VISIBLE);
            diandianNumText.setText(messageCounter.getDianDianCount() + messageCounter.getSiDianCount() + "条新点点");
            layout03.setBackgroundResource(R.drawable.layout_diandian_main_back1);
            if (messageCounter.getDianDianCount() != 0){
                // When the first count is nonzero the avatar comes from DianDianPrefs; otherwise
                // it is the user's own. Each sex value must be a numeric string, or
                // Integer.valueOf throws.
                FrescoImageUtils.loadImageOrDefault(diandianUserImg, DianDianPrefs.getIcon(),
                        Integer.valueOf(DianDianPrefs.getSex()));
            } else {
                FrescoImageUtils.loadImageOrDefault(diandianUserImg, UserPrefs.getIcon(),
                        Integer.valueOf(UserPrefs.getSex()));
            }
        } else {
            diandianImg.setVisibility(View.VISIBLE);
            diandianUserImg.setVisibility(View.GONE);
            diandianNumText.setText("暂无新点点");
            layout03.setBackgroundResource(R.drawable.layout_diandian_main_back);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_one_2, container, false);
        topNameText = (TextView)rootView.findViewById(R.id.text_topname);
        titleText = (TextView)rootView.findViewById(R.id.txt_top_name);
        rightBtn07 = (ImageView)rootView.findViewById(R.id.img_top_right07);
        rightBtn08 = (ImageView)rootView.findViewById(R.id.img_top_right08);
        redDot = (ImageView)rootView.findViewById(R.id.img_red_main_actionbutton);
        headImg = (SimpleDraweeView)rootView.findViewById(R.id.sdview_head_img);
        rankNumText = (TextView)rootView.findViewById(R.id.txt_num_pm);
        scoreText = (TextView)rootView.findViewById(R.id.txt_num_jf);
        layout03 = (LinearLayout)rootView.findViewById(R.id.layout03);
        teamDynamicText = (TextView)rootView.findViewById(R.id.layout_hydt);
        diandianNumText = (TextView)rootView.findViewById(R.id.txt_diandian_num);
        diandianImg = (ImageView)rootView.findViewById(R.id.img_diandian_img);
        diandianUserImg = (SimpleDraweeView)rootView.findViewById(R.id.diandian_user_img);
        contentPager = (ViewPager)rootView.findViewById(R.id.id_content);
        btnCj = (Button)rootView.findViewById(R.id.btn_cj);
        teamLayout = (LinearLayout)rootView.findViewById(R.id.layout_zd_yes);
        noTeamLayout = (LinearLayout)rootView.findViewById(R.id.layout_zd_no);
        radioButton01 = (RadioButton)rootView.findViewById(R.id.radio_button01);
        radioButton03 = (RadioButton)rootView.findViewById(R.id.radio_button03);
        radioGroup = (RadioGroup)rootView.findViewById(R.id.radio_group);
        btnStart = (ImageView)rootView.findViewById(R.id.btn_start_game);
        errorLayout = (LinearLayout)rootView.findViewById(R.id.layout_error);
        mainLayout = (LinearLayout)rootView.findViewById(R.id.layout_main);
        retryButton = (Button)rootView.findViewById(R.id.btn_again_loading);

        // Runs only after every view above is bound, since initData and the load it starts touch
        // most of them.
        initData();
        return rootView;
    }

    /**
     * Assigned in onCreateView; loadMyCircle and initData switch between these two layouts.
     */
    LinearLayout noTeamLayout,teamLayout;
    private ViewPager contentPager;

    @Override
    public void onDestroyView() {
        // Skips if registration never ran; clearing the field keeps a second call from
        // unregistering twice.
        if(zdReceiver != null && localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(zdReceiver);
            zdReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(RefreshPrefs.isRefreshMyQuan()){
            loadMyCircle(2);
            // Cleared as soon as the request is sent, so a set flag triggers one reload whatever
            // its outcome.
            RefreshPrefs.setRefreshMyQuan(false);
        }

        // The indicator shows if either saved flag is set.
        if(AppStatePrefs.getQuanSqRed() || AppStatePrefs.getPinglunFlag()){
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }

        refreshRedDot();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id; radio_button01 selects page 0, radio_button03 page 1, and
        // any other id is ignored.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_button01:
                contentPager.setCurrentItem(0);
                break;
            case R.id.radio_button03:
                contentPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * A field initializer, so it already exists when initData calls it even though it is declared
     * last.
     */
    Handler delayHandler = new MainTab01TimerHandler(this);
}
