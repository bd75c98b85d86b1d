/*
 * Shows the signed-in user's account page: avatar, nickname, sex icon, gold, silver and points
 * balances, VIP status, and a set of entries that open other screens. onCreateView looks up every
 * view and then calls initData, which sets the first avatar, makes this fragment the click
 * listener for the entries and posts a delayed message to MainTab03TimerHandler. Each onResume
 * re-reads name, news flag, sex and avatar from the preference stores and requests the profile
 * again through loadBalanceAndPoints, whose result is kept in userInfo. onClick reads userInfo to
 * decide whether the user and attention entries may open.
 */
package com.example.butterflys.butterflys.fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BalanceAndPointsVo;
import com.example.butterflys.butterflys.mob.LoginVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.AttentionActivity;
import com.example.butterflys.butterflys.ui.CaptureActivity;
import com.example.butterflys.butterflys.ui.GoldActivity;
import com.example.butterflys.butterflys.ui.MyEquipmentActivity;
import com.example.butterflys.butterflys.ui.MyEventActivity;
import com.example.butterflys.butterflys.ui.MyNewsActivity;
import com.example.butterflys.butterflys.ui.MyPointsListActivity;
import com.example.butterflys.butterflys.ui.RecommendActivity;
import com.example.butterflys.butterflys.ui.RedPacketActivity;
import com.example.butterflys.butterflys.ui.SettingActivity;
import com.example.butterflys.butterflys.ui.TheOngOingActivity;
import com.example.butterflys.butterflys.ui.UserIntegralActivity;
import com.example.butterflys.butterflys.ui.UserUpdataActivity;
import com.example.butterflys.butterflys.ui.VipActivity;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 蝴蝶钱包类
 */
@SuppressLint("NewApi")
public class MainTab03 extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private SimpleDraweeView avatarView;
    private TextView nameText;
    private ImageView configButton, scanButton, newsRedDot;
    ImageView redDot;
    private LinearLayout balanceLayout, pointsLayout, vipLayout, questLayout, equipmentLayout, newsLayout, attentionLayout, userPointsLayout, recommendLayout, userLayout, eventLayout;
    /**
     * Icon URL last shown in avatarView; onResume compares it with the stored icon to decide
     * whether to reload the image.
     */
    private String avatarUrl;
    TextView balanceText, pointsText, silverText, vipText;
    ImageView redPacketButton, vipIcon;
    /**
     * Null until the first successful profile load; onClick does not open the user-edit or
     * attention screens while it is null.
     */
    LoginVo userInfo;
    Intent messageIntent;
    private LocalBroadcastManager localBroadcastManager;
    private ImageView sexIcon;
    Button vipButton;

    /**
     * Handler bound to this fragment; initData posts message 0 to it one second after setup.
     */
    Handler handler = new MainTab03TimerHandler(this);

    /**
     * Shorthand for the shake with factor 1, so the rotation swings between -3 and +3 degrees.
     */
    public static ObjectAnimator createShakeAnimator(View view) {
        return createShakeAnimator(view, 1f);
    }

    /**
     * Builds, but does not start, a one-second pulse and wobble. Scale dips to 0.9 over the first
     * 20% of the time, holds 1.1 from 30% to 90% and returns to 1, while rotation alternates
     * between -3 and +3 degrees times extraFactor at each tenth before settling at 0. With
     * extraFactor 2 the swing is ±6 degrees; the caller must start the returned animator.
     */
    public static ObjectAnimator createShakeAnimator(View view, float extraFactor) {
        return ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                        Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f),
                        Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f),
                        Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f),
                        Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, -3f * extraFactor), Keyframe.ofFloat(0.2f, -3f * extraFactor),
                        Keyframe.ofFloat(0.3f, 3f * extraFactor), Keyframe.ofFloat(0.4f, -3f * extraFactor),
                        Keyframe.ofFloat(0.5f, 3f * extraFactor), Keyframe.ofFloat(0.6f, -3f * extraFactor),
                        Keyframe.ofFloat(0.7f, 3f * extraFactor), Keyframe.ofFloat(0.8f, -3f * extraFactor),
                        Keyframe.ofFloat(0.9f, 3f * extraFactor), Keyframe.ofFloat(1f, 0f))
        ).setDuration(1000L);
    }

    /**
     * Runs once per view creation, after all views are found. With no stored icon URL it loads a
     * bundled default avatar chosen by stored sex: 0 gives the female image, any other value the
     * male one.
     */
    private void initData() {
        avatarUrl = LoginPrefs.getIcon();
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (!TextUtils.isEmpty(avatarUrl)) {
            FrescoImageUtils.loadImage(avatarView, avatarUrl);
        } else {
            //性别 0 女，1 男
            if (LoginPrefs.getSexValue() == 0) {
                FrescoImageUtils.loadResourceImage(avatarView, R.mipmap.img_mytx_nv);
            } else {
                FrescoImageUtils.loadResourceImage(avatarView, R.mipmap.img_mytx_nan);
            }
        }

        configButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        questLayout.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        equipmentLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        eventLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        redPacketButton.setOnClickListener(this);
        userPointsLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        // The profile red dot starts hidden and only a successful loadBalanceAndPoints can show
        // it, so it stays hidden if that request fails.
        redDot.setVisibility(View.GONE);

        // While the quest entry is hidden, its onClick case cannot be reached.
        questLayout.setVisibility(View.GONE);
        // Message 0 reaches MainTab03TimerHandler one second after setup.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    //获取金币，积分
    public void loadBalanceAndPoints() {
        // Called on every onResume, so each return to this tab issues a profile request. Failures
        // are ignored, which leaves the last shown balances and VIP state on screen.
        ButterflyApi.loadUserProfile(getActivity(), new HttpAppArrayCallBcak<BalanceAndPointsVo>(BalanceAndPointsVo.class, getActivity()) {
            @Override
            public void onSuccess(BalanceAndPointsVo balanceAndPointsVo) {
                try {
                    // All of onSuccess sits in one try block. An exception at any step is printed
                    // and the remaining view updates are skipped, while userInfo keeps the value
                    // just assigned.
                    userInfo = balanceAndPointsVo.data;
                    //银币和余额
                    silverText.setText(String.valueOf(userInfo.silver));
                    balanceText.setText(String.valueOf(userInfo.gold));
                    pointsText.setText(String.valueOf(userInfo.integral));
                    //判断是否为会员
                    if (userInfo.getIf_vip()) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipButton.setText("续费");
                        // Takes characters 0–3, 5–6 and 8–9 of vip_time_limit, so a value laid out
                        // as a four-digit year, month and day, each separated by one character,
                        // becomes YYYY-MM-DD. A string shorter than ten characters throws and
                        // lands in the catch.
                        vipText.setText("VIP到期时间 " + balanceAndPointsVo.data.vip_time_limit.substring(0, 4) + "-"
                                + balanceAndPointsVo.data.vip_time_limit.substring(5, 7) + "-"
                                + balanceAndPointsVo.data.vip_time_limit.substring(8, 10));
                        vipText.setTextColor(getActivity().getResources().getColor(R.color.top_text_color));
                    } else {
                        vipIcon.setVisibility(View.GONE);
                        vipButton.setText("开通");
                        vipText.setText("开通VIP会员，玩体感手游，赢现金红包");
                        vipText.setTextColor(getActivity().getResources().getColor(R.color.color_03));
                    }
                    //资料已修改过则隐藏红点
                    if (balanceAndPointsVo.data.modification_num > 0) {
                        redDot.setVisibility(View.GONE);
                        messageIntent = new Intent("yueqiu_message");
                    } else {
                        redDot.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailures(int i, String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Starts null, and each case may set it. An id with no case, or the user and attention
        // entries before userInfo has loaded, leaves it null, so nothing is launched.
        Intent intent = null;
        switch (v.getId()) {
            // The VIP block and the open/renew button both lead to VipActivity.
            case R.id.layout_hyzx:
                intent = new Intent(getActivity(), VipActivity.class);
                break;
            case R.id.btn_layout_user:
                if (userInfo != null) {
                    intent = new Intent(getActivity(), UserUpdataActivity.class);
                    // Passes the last loaded profile object to the edit screen under the key data.
                    intent.putExtra("data", userInfo);
                }
                break;
            case R.id.btn_hongbao:
                intent = new Intent(getActivity(), RedPacketActivity.class);
                break;
            case R.id.btn_kthy:
                intent = new Intent(getActivity(), VipActivity.class);
                break;
            case R.id.layout_ye:
                intent = new Intent(getActivity(), GoldActivity.class);
                break;
            case R.id.layout_jf:
                intent = new Intent(getActivity(), MyPointsListActivity.class);
                break;
            case R.id.layout_userjf:
                intent = new Intent(getActivity(), UserIntegralActivity.class);
                break;
            case R.id.layout_tjyj:
                intent = new Intent(getActivity(), RecommendActivity.class);
                break;
            case R.id.layout_xx:
                intent = new Intent(getActivity(), MyNewsActivity.class);
                break;
            case R.id.layout_gz:
                if (userInfo != null) {
                    intent = new Intent(getActivity(), AttentionActivity.class);
                }
                break;
            case R.id.layout_sb:
                intent = new Intent(getActivity(), MyEquipmentActivity.class);
                break;
            case R.id.layout_ss:
                intent = new Intent(getActivity(), MyEventActivity.class);
                break;
            case R.id.layout_ql:
                intent = new Intent(getActivity(), TheOngOingActivity.class);
                break;
            case R.id.img_saosao:
                intent = new Intent(getActivity(), CaptureActivity.class);
                break;
            case R.id.img_config:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_tab_03, container, false);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.user_tab_img);
        nameText = (TextView) rootView.findViewById(R.id.text_name);
        configButton = (ImageView) rootView.findViewById(R.id.img_config);
        scanButton = (ImageView) rootView.findViewById(R.id.img_saosao);
        redDot = (ImageView) rootView.findViewById(R.id.img_red_userset);
        sexIcon = (ImageView) rootView.findViewById(R.id.img_sex);
        vipIcon = (ImageView) rootView.findViewById(R.id.img_user_vip);
        newsRedDot = (ImageView) rootView.findViewById(R.id.img_news_red);
        balanceLayout = (LinearLayout) rootView.findViewById(R.id.layout_ye);
        pointsLayout = (LinearLayout) rootView.findViewById(R.id.layout_jf);
        vipLayout = (LinearLayout) rootView.findViewById(R.id.layout_hyzx);
        questLayout = (LinearLayout) rootView.findViewById(R.id.layout_ql);
        eventLayout = (LinearLayout) rootView.findViewById(R.id.layout_ss);
        equipmentLayout = (LinearLayout) rootView.findViewById(R.id.layout_sb);
        newsLayout = (LinearLayout) rootView.findViewById(R.id.layout_xx);
        attentionLayout = (LinearLayout) rootView.findViewById(R.id.layout_gz);
        userPointsLayout = (LinearLayout) rootView.findViewById(R.id.layout_userjf);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.layout_tjyj);
        balanceText = (TextView) rootView.findViewById(R.id.txt_ye);
        pointsText = (TextView) rootView.findViewById(R.id.txt_jf);
        silverText = (TextView) rootView.findViewById(R.id.txt_yb);
        redPacketButton = (ImageView) rootView.findViewById(R.id.btn_hongbao);
        userLayout = (LinearLayout) rootView.findViewById(R.id.btn_layout_user);
        vipText = (TextView) rootView.findViewById(R.id.txt_ifvip);
        vipButton = (Button) rootView.findViewById(R.id.btn_kthy);
        // Must run after every findViewById above, since it dereferences these views to load the
        // avatar and attach listeners.
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        // Name, news dot and sex icon are refreshed from the preference stores on every resume,
        // before the profile request and the avatar check.
        super.onResume();
        //昵称
        nameText.setText(LoginPrefs.getUname());
        //消息提示
        if (AppStatePrefs.getNewsFlag()) {
            newsRedDot.setVisibility(View.VISIBLE);
        } else {
            newsRedDot.setVisibility(View.GONE);
        }
        //性别
        //性别 0 女，1 男
        if (LoginPrefs.getSexValue() == 0) {
            sexIcon.setImageResource(R.mipmap.img_femaleparent);
        } else {
            sexIcon.setImageResource(R.mipmap.img_maleparent);
        }
        //账户余额获取
        loadBalanceAndPoints();
        //获取图像
        if (!avatarUrl.equals(LoginPrefs.getIcon())) {
            // Reloads only when the stored icon differs from avatarUrl. When the stored icon is
            // empty, avatarUrl is not updated, so the two stay unequal and the default image is
            // loaded again on each resume.
            if (!TextUtils.isEmpty(LoginPrefs.getIcon())) {
                avatarUrl = LoginPrefs.getIcon();
                FrescoImageUtils.loadImage(avatarView, LoginPrefs.getIcon());
            } else {
                //性别 0 女，1 男
                if (LoginPrefs.getSexValue() == 0) {
                    FrescoImageUtils.loadResourceImage(avatarView, R.mipmap.img_mytx_nv);
                } else {
                    FrescoImageUtils.loadResourceImage(avatarView, R.mipmap.img_mytx_nan);
                }
            }
        }
    }
}
