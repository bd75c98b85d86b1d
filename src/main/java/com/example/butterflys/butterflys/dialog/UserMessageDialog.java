/*
 * Shows another user's profile card in one reusable Dialog built from dialog_user_message. Four
 * show methods fill different parts of that layout: showFullDialog, showCircleDialog and
 * showCompactDialog each reveal one circle section with differing circle detail, while
 * showCirclesDialog lists up to three circle names instead. Each call stores the UserDetailVo,
 * replaces the content view, looks its views up again, fills them, attaches package-level
 * listeners that hold this object, and only then shows the dialog. Those listeners read activity,
 * dialog and userDetail at click time, and the follow listeners call back into follow or unfollow,
 * which send the request through ButterflyApi.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.UserDetailVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.widget.londing.CircleProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserMessageDialog {

    /**
     * Launch context for the listeners that start activities; it is also passed to the follow
     * callbacks and used to read the screen width. Package-private so those listeners can read it.
     */
    Activity activity;

    private Callback callback;

    /**
     * Created once in the constructor and reused by every show method; each call replaces its
     * content view, so the view fields below are re-pointed on each call.
     */
    Dialog dialog;

    /**
     * Set first in every show method; the listeners read it when clicked rather than copying it,
     * and since listeners are only attached by show methods, none can fire while it is still null.
     */
    UserDetailVo userDetail;

    private Button chatButton;

    /**
     * Sections of dialog_user_message. Each single-circle variant makes only its own section
     * visible and never hides the other two, so their hidden state comes from the layout itself.
     */
    private LinearLayout messageLayout01;
    private LinearLayout messageLayout02;
    private LinearLayout messageLayout03;
    /**
     * Holds the circle-name list; showCirclesDialog shows it when the user has circles and sets it
     * GONE otherwise.
     */
    private LinearLayout circleListLayout;
    /**
     * Rings and their labels are bound from three id sets (bar1, bar1_1, bar1_2 and so on), and
     * these fields point at whichever set the latest show call used.
     */
    private CircleProgressBar livenessBar;
    private CircleProgressBar fightingBar;
    private SimpleDraweeView userAvatar;
    private SimpleDraweeView circleAvatar;
    private TextView totalNumberText;
    private TextView successRateText;
    private TextView runAwayRateText;
    private TextView rankText;
    private ImageView closeIcon;
    private LinearLayout actionLayout;

    private TextView circleMemberCountText;
    private TextView circleFightingText;
    private TextView circleFollowCountText;
    private TextView circleLivenessText;
    private TextView livenessText;
    private TextView fightingText;
    private TextView registerDaysText;
    private TextView circleDaysText;
    private TextView usernameText;
    private TextView circleNameText;
    private TextView circleRankText;
    private ImageView sexIcon;
    private ImageView identityIcon;
    private ImageView vipIcon;

    /**
     * The three name slots that showCirclesDialog fills from userDetail.circles.
     */
    private TextView firstCircleName;
    private TextView secondCircleName;
    private TextView thirdCircleName;

    /**
     * Package-private, unlike most view fields, so other classes in this package can reach the
     * follow button.
     */
    Button followButton;
    /**
     * Builds the Dialog with the transparentFrameWindowStyleTwo theme but sets no content; each
     * show method sets the layout itself.
     */
    public UserMessageDialog(Activity activity, Callback callback){
        this.callback = callback;
        this.activity = activity;
        dialog =  new Dialog(activity, R.style.transparentFrameWindowStyleTwo);
    }

    /**
     * Sends a follow request for userId; UserMessageFollowCallback handles the reply.
     */
    public void follow(long userId){
        // The callback is built with this dialog, Object.class and the activity, so it can reach
        // back into this object's fields.
        ButterflyApi.followUser(userId, new UserMessageFollowCallback(this, Object.class, activity));
    }

    /**
     * Counterpart of follow, answered by UserMessageUnfollowCallback.
     */
    public void unfollow(long userId){
        ButterflyApi.unfollowUser(userId, new UserMessageUnfollowCallback(this, Object.class, activity));
    }

    /**
     * The fullest variant. It fills the user stats, both rings and the layout_message01 circle
     * section: name, rank, icon, member, fighting, follow and liveness figures, and circle age. It
     * also makes the circle avatar clickable. userDetail.circle is read without a check, so it
     * must be non-null.
     */
    public void showFullDialog(UserDetailVo userDetail) {
        this.userDetail = userDetail;
        // Setting the content view re-inflates the layout on every call, so every findViewById
        // below must come after it, and view state left by an earlier show call does not carry
        // over.
        dialog.setContentView(R.layout.dialog_user_message);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Integer division runs before the multiply, so the width is seven times the floor of a
        // screen eighth: a 1080-pixel screen gives 135 * 7 = 945, and 1087 gives the same 945.
        lp.width = MiscUtils.getScreenWidth(activity) / 8 * 7;
        dialog.getWindow().setAttributes(lp);
        livenessBar = (CircleProgressBar) dialog.findViewById(R.id.bar1);
        fightingBar = (CircleProgressBar) dialog.findViewById(R.id.bar2);
        userAvatar = (SimpleDraweeView) dialog.findViewById(R.id.user_img);
        totalNumberText = (TextView) dialog.findViewById(R.id.txt_qt_num);
        successRateText = (TextView) dialog.findViewById(R.id.txt_yq_num);
        runAwayRateText = (TextView) dialog.findViewById(R.id.txt_dz_num);
        rankText = (TextView) dialog.findViewById(R.id.txt_pm_num);
        usernameText = (TextView) dialog.findViewById(R.id.txt_username);
        registerDaysText = (TextView) dialog.findViewById(R.id.txt_num_day);
        sexIcon = (ImageView) dialog.findViewById(R.id.img_sex);
        identityIcon = (ImageView) dialog.findViewById(R.id.img_qz);
        vipIcon = (ImageView) dialog.findViewById(R.id.img_user_vip);
        livenessText = (TextView) dialog.findViewById(R.id.bar_txt_01);
        fightingText = (TextView) dialog.findViewById(R.id.bar_txt_02);
        circleAvatar = (SimpleDraweeView) dialog.findViewById(R.id.bl_head_img);
        circleNameText = (TextView) dialog.findViewById(R.id.bl_name);
        circleRankText = (TextView) dialog.findViewById(R.id.bl_zh);
        circleMemberCountText = (TextView) dialog.findViewById(R.id.txt_bl_01);
        circleFightingText = (TextView) dialog.findViewById(R.id.txt_bl_02);
        circleFollowCountText = (TextView) dialog.findViewById(R.id.txt_bl_03);
        circleLivenessText = (TextView) dialog.findViewById(R.id.txt_bl_04);
        circleDaysText = (TextView) dialog.findViewById(R.id.txt_bl_day);
        closeIcon = (ImageView) dialog.findViewById(R.id.img_close);
        messageLayout01 = (LinearLayout) dialog.findViewById(R.id.layout_message01);
        messageLayout01.setVisibility(View.VISIBLE);
        actionLayout = (LinearLayout) dialog.findViewById(R.id.layout_btn_02);
        chatButton = (Button) dialog.findViewById(R.id.btn_diandian1);
        followButton = (Button) dialog.findViewById(R.id.btn_gz);

        // Concatenating with "" selects the String overload of setText; an int passed directly
        // would be taken as a string resource id.
        totalNumberText.setText(""+userDetail.total_number);
        successRateText.setText(userDetail.successPercent+"%");
        runAwayRateText.setText(userDetail.runAwayPercent+"%");
        // TextUtils.isEmpty is true for both null and an empty string, so a missing rank shows as
        // "--"; the same fallback is used for circle fighting and liveness below.
        rankText.setText(TextUtils.isEmpty(userDetail.my_fighting_capacity_rank) ? "--" : userDetail.my_fighting_capacity_rank);
        FrescoImageUtils.loadImageOrDefault(userAvatar, userDetail.iconUrl, userDetail.sex);
        // Math.abs makes a stored register_days of -5 display as 5; showCirclesDialog and
        // showCompactDialog print the stored value unchanged.
        registerDaysText.setText("今天是Ta加入电竞台球的第"+Math.abs(userDetail.register_days)+"天");
        usernameText.setText(userDetail.username);
        circleNameText.setText(userDetail.circle.circleName);
        circleRankText.setText("NO."+userDetail.comprehensive_value_rank);
        // The absolute value is taken before adding 1, so 0 shows as day 1 and -3 as day 4.
        circleDaysText.setText("战队已诞生"+(Math.abs(userDetail.circle_create_days)+1)+"天，一起交流互动吧~");
        circleMemberCountText.setText(""+userDetail.circle_number_of_people);
        circleFightingText.setText(TextUtils.isEmpty(userDetail.circle_fighting_capacity) ? "--" : userDetail.circle_fighting_capacity);
        circleFollowCountText.setText(""+userDetail.circle_gz_number);
        circleLivenessText.setText(TextUtils.isEmpty(userDetail.circle_liveness) ? "--" : userDetail.circle_liveness);
        FrescoImageUtils.loadImage(circleAvatar, userDetail.circle.circleIcon);
        // Both rings are always drawn full at 100. The actual liveness and fighting values appear
        // only in the text labels, each on a second line after its heading.
        livenessBar.setProgress(100);
        fightingBar.setProgress(100);
        livenessText.setText("活跃度\n"+userDetail.my_liveness);
        fightingText.setText("战斗力\n"+userDetail.my_fighting_capacity);
        // Only the exact value 1 shows each badge; any other value hides it with GONE, which also
        // frees its space in the row.
        if(userDetail.user_identity == 1){
            identityIcon.setVisibility(View.VISIBLE);
        }else{
            identityIcon.setVisibility(View.GONE);
        }
        if(userDetail.if_vip == 1){
            vipIcon.setVisibility(View.VISIBLE);
        }else{
            vipIcon.setVisibility(View.GONE);
        }
        // A sex of 1 picks img_femaleparent; every other value picks img_maleparent.
        if(userDetail.sex == 1){
            sexIcon.setImageResource(R.mipmap.img_femaleparent);
        }else{
            sexIcon.setImageResource(R.mipmap.img_maleparent);
        }

        // The action row is only ever made visible here, never hidden, so on the signed-in user's
        // own profile its visibility is whatever the layout sets.
        if(LoginPrefs.getId() != userDetail.byUserId){
            actionLayout.setVisibility(View.VISIBLE);
        }
        // Tapping the circle avatar opens the join screen for userDetail.circle.
        circleAvatar.setOnClickListener(new ApplyJoinClickListener(this));

        chatButton.setOnClickListener(new DianTaButtonListener(this));

        // The label uses the same gzUser == 1 test as the follow listeners, so the text matches
        // the action a click takes; nothing here relabels the button after a click.
        if(userDetail.gzUser == 1){
            followButton.setText("取消关注");
        }else{
            followButton.setText("关注Ta");
        }

        followButton.setOnClickListener(new FollowClickListener2(this));

        closeIcon.setOnClickListener(new DismissClickListener3(this));

        // Shown only after every view is filled and every listener attached.
        dialog.show();
    }

    /**
     * Variant for the circle list: it fills the user stats and names up to three entries of
     * userDetail.circles in layout_message04, with no rings and no single-circle figures.
     * userDetail.circles must be non-null, since its size is read without a check.
     */
    public void showCirclesDialog(UserDetailVo userDetail, int sex) {
        this.userDetail = userDetail;
        dialog.setContentView(R.layout.dialog_user_message);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = MiscUtils.getScreenWidth(activity) / 8 * 7;
        dialog.getWindow().setAttributes(lp);
        userAvatar = (SimpleDraweeView) dialog.findViewById(R.id.user_img);
        totalNumberText = (TextView) dialog.findViewById(R.id.txt_qt_num);
        successRateText = (TextView) dialog.findViewById(R.id.txt_yq_num);
        runAwayRateText = (TextView) dialog.findViewById(R.id.txt_dz_num);
        rankText = (TextView) dialog.findViewById(R.id.txt_pm_num);
        usernameText = (TextView) dialog.findViewById(R.id.txt_username);
        registerDaysText = (TextView) dialog.findViewById(R.id.txt_num_day);
        sexIcon = (ImageView) dialog.findViewById(R.id.img_sex);
        identityIcon = (ImageView) dialog.findViewById(R.id.img_qz);
        vipIcon = (ImageView) dialog.findViewById(R.id.img_user_vip);
        firstCircleName = (TextView) dialog.findViewById(R.id.bl_01);
        secondCircleName = (TextView) dialog.findViewById(R.id.bl_02);
        thirdCircleName = (TextView) dialog.findViewById(R.id.bl_03);
        chatButton = (Button) dialog.findViewById(R.id.btn_diandian1);
        closeIcon = (ImageView) dialog.findViewById(R.id.img_close);
        circleListLayout = (LinearLayout) dialog.findViewById(R.id.layout_message04);

        totalNumberText.setText(""+userDetail.total_number);
        successRateText.setText(userDetail.successPercent+"%");
        runAwayRateText.setText(userDetail.runAwayPercent+"%");
        rankText.setText(TextUtils.isEmpty(userDetail.my_fighting_capacity_rank) ? "--" : userDetail.my_fighting_capacity_rank);
        // actionLayout and followButton are looked up part-way through here, but still before
        // their first use further down.
        actionLayout = (LinearLayout) dialog.findViewById(R.id.layout_btn_02);
        followButton = (Button) dialog.findViewById(R.id.btn_gz);
        FrescoImageUtils.loadImageOrDefault(userAvatar, userDetail.iconUrl, userDetail.sex);
        registerDaysText.setText("今天是Ta加入电竞台球的第"+userDetail.register_days+"天");
        usernameText.setText(userDetail.username);
        if(userDetail.user_identity == 1){
            identityIcon.setVisibility(View.VISIBLE);
        }else{
            identityIcon.setVisibility(View.GONE);
        }
        if(userDetail.if_vip == 1){
            vipIcon.setVisibility(View.VISIBLE);
        }else{
            vipIcon.setVisibility(View.GONE);
        }
        if(userDetail.sex == 1){
            sexIcon.setImageResource(R.mipmap.img_femaleparent);
        }else{
            sexIcon.setImageResource(R.mipmap.img_maleparent);
        }

        // Slots are chosen by list size. One circle fills only the first name and makes the other
        // two INVISIBLE, which keeps their space. Two circles fill the first and second slots and
        // hide the third. Three or more fill all three and ignore the rest. An empty list sets the
        // whole section GONE.
        if(userDetail.circles.size() > 0){
            circleListLayout.setVisibility(View.VISIBLE);
            if(userDetail.circles.size() < 2){
                firstCircleName.setText(userDetail.circles.get(0).circleName);
                thirdCircleName.setVisibility(View.INVISIBLE);
                secondCircleName.setVisibility(View.INVISIBLE);
            }else if(userDetail.circles.size() < 3){
                firstCircleName.setText(userDetail.circles.get(0).circleName);
                thirdCircleName.setVisibility(View.INVISIBLE);
                secondCircleName.setText(userDetail.circles.get(1).circleName);
            }else{
                firstCircleName.setText(userDetail.circles.get(0).circleName);
                thirdCircleName.setText(userDetail.circles.get(2).circleName);
                secondCircleName.setText(userDetail.circles.get(1).circleName);
            }
        }else{
            circleListLayout.setVisibility(View.GONE);
        }

        closeIcon.setOnClickListener(new DismissClickListener2(this));

        if(LoginPrefs.getId() != userDetail.byUserId){
            actionLayout.setVisibility(View.VISIBLE);
        }

        chatButton.setOnClickListener(new DianTaClickListener(this));

        if(userDetail.gzUser == 1){
            followButton.setText("取消关注");
        }else{
            followButton.setText("关注Ta");
        }

        // A click sends unfollow when gzUser is 1 and follow otherwise, through this object's
        // follow or unfollow.
        followButton.setOnClickListener(new FollowButtonListener(this));

        dialog.show();
    }

    /**
     * Variant using the layout_message02 section and its _1-suffixed views: the same user and
     * circle figures as showFullDialog, but the circle avatar gets no click listener.
     * userDetail.circle is again read without a null check.
     */
    public void showCircleDialog(UserDetailVo userDetail) {
        this.userDetail = userDetail;
        dialog.setContentView(R.layout.dialog_user_message);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = MiscUtils.getScreenWidth(activity) / 8 * 7;
        dialog.getWindow().setAttributes(lp);
        // These ids carry the _1 suffix, so the shared ring and circle fields now point at the
        // second id set.
        livenessBar = (CircleProgressBar) dialog.findViewById(R.id.bar1_1);
        fightingBar = (CircleProgressBar) dialog.findViewById(R.id.bar2_1);
        userAvatar = (SimpleDraweeView) dialog.findViewById(R.id.user_img);
        totalNumberText = (TextView) dialog.findViewById(R.id.txt_qt_num);
        successRateText = (TextView) dialog.findViewById(R.id.txt_yq_num);
        runAwayRateText = (TextView) dialog.findViewById(R.id.txt_dz_num);
        rankText = (TextView) dialog.findViewById(R.id.txt_pm_num);
        usernameText = (TextView) dialog.findViewById(R.id.txt_username);
        registerDaysText = (TextView) dialog.findViewById(R.id.txt_num_day);
        sexIcon = (ImageView) dialog.findViewById(R.id.img_sex);
        identityIcon = (ImageView) dialog.findViewById(R.id.img_qz);
        vipIcon = (ImageView) dialog.findViewById(R.id.img_user_vip);
        livenessText = (TextView) dialog.findViewById(R.id.bar_txt_01_1);
        fightingText = (TextView) dialog.findViewById(R.id.bar_txt_02_1);
        circleAvatar = (SimpleDraweeView) dialog.findViewById(R.id.bl_head_img_1);
        circleNameText = (TextView) dialog.findViewById(R.id.bl_name_1);
        circleRankText = (TextView) dialog.findViewById(R.id.bl_zh_1);
        circleMemberCountText = (TextView) dialog.findViewById(R.id.txt_bl_01_1);
        circleFightingText = (TextView) dialog.findViewById(R.id.txt_bl_02_1);
        circleFollowCountText = (TextView) dialog.findViewById(R.id.txt_bl_03_1);
        circleLivenessText = (TextView) dialog.findViewById(R.id.txt_bl_04_1);
        circleDaysText = (TextView) dialog.findViewById(R.id.txt_bl_day_1);
        closeIcon = (ImageView) dialog.findViewById(R.id.img_close);
        messageLayout02 = (LinearLayout) dialog.findViewById(R.id.layout_message02);
        messageLayout02.setVisibility(View.VISIBLE);
        actionLayout = (LinearLayout) dialog.findViewById(R.id.layout_btn_02);
        chatButton = (Button) dialog.findViewById(R.id.btn_diandian1);
        followButton = (Button) dialog.findViewById(R.id.btn_gz);

        totalNumberText.setText(""+userDetail.total_number);
        successRateText.setText(userDetail.successPercent+"%");
        runAwayRateText.setText(userDetail.runAwayPercent+"%");
        rankText.setText(TextUtils.isEmpty(userDetail.my_fighting_capacity_rank) ? "--" : userDetail.my_fighting_capacity_rank);
        FrescoImageUtils.loadImageOrDefault(userAvatar, userDetail.iconUrl, userDetail.sex);
        livenessBar.setProgress(100);
        fightingBar.setProgress(100);
        livenessText.setText("活跃度\n"+userDetail.my_liveness);
        fightingText.setText("战斗力\n"+userDetail.my_fighting_capacity);
        // Math.abs and the abs-then-add-one circle age rule are the same as in showFullDialog.
        registerDaysText.setText("今天是Ta加入电竞台球的第"+Math.abs(userDetail.register_days)+"天");
        usernameText.setText(userDetail.username);
        circleNameText.setText(userDetail.circle.circleName);
        circleRankText.setText("NO."+userDetail.comprehensive_value_rank);
        circleDaysText.setText("战队已诞生"+(Math.abs(userDetail.circle_create_days)+1)+"天，一起交流互动吧~");
        circleMemberCountText.setText(""+userDetail.circle_number_of_people);
        circleFightingText.setText(TextUtils.isEmpty(userDetail.circle_fighting_capacity) ? "--" : userDetail.circle_fighting_capacity);
        circleFollowCountText.setText(""+userDetail.circle_gz_number);
        circleLivenessText.setText(TextUtils.isEmpty(userDetail.circle_liveness) ? "--" : userDetail.circle_liveness);
        FrescoImageUtils.loadImage(circleAvatar, userDetail.circle.circleIcon);

        if(userDetail.user_identity == 1){
            identityIcon.setVisibility(View.VISIBLE);
        }else{
            identityIcon.setVisibility(View.GONE);
        }
        if(userDetail.if_vip == 1){
            vipIcon.setVisibility(View.VISIBLE);
        }else{
            vipIcon.setVisibility(View.GONE);
        }
        if(userDetail.sex == 1){
            sexIcon.setImageResource(R.mipmap.img_femaleparent);
        }else{
            sexIcon.setImageResource(R.mipmap.img_maleparent);
        }
        closeIcon.setOnClickListener(new CancelClickListener(this));

        if(LoginPrefs.getId() != userDetail.byUserId){
            actionLayout.setVisibility(View.VISIBLE);
        }

        chatButton.setOnClickListener(new DianTaClickListener2(this));

        if(userDetail.gzUser == 1){
            followButton.setText("取消关注");
        }else{
            followButton.setText("关注Ta");
        }

        followButton.setOnClickListener(new UserActionClickListener(this));

        dialog.show();
    }

    /**
     * The most compact circle variant, in layout_message03 with _2-suffixed views. It shows circle
     * name, rank and icon plus the two rings, but no member, fighting, follow or liveness counts
     * and no circle age. userDetail.circle must be non-null.
     */
    public void showCompactDialog(UserDetailVo userDetail) {
        this.userDetail = userDetail;
        dialog.setContentView(R.layout.dialog_user_message);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = MiscUtils.getScreenWidth(activity) / 8 * 7;
        dialog.getWindow().setAttributes(lp);
        // The _2 suffix binds the ring and circle fields to the third id set.
        livenessBar = (CircleProgressBar) dialog.findViewById(R.id.bar1_2);
        fightingBar = (CircleProgressBar) dialog.findViewById(R.id.bar2_2);
        userAvatar = (SimpleDraweeView) dialog.findViewById(R.id.user_img);
        totalNumberText = (TextView) dialog.findViewById(R.id.txt_qt_num);
        successRateText = (TextView) dialog.findViewById(R.id.txt_yq_num);
        runAwayRateText = (TextView) dialog.findViewById(R.id.txt_dz_num);
        rankText = (TextView) dialog.findViewById(R.id.txt_pm_num);
        usernameText = (TextView) dialog.findViewById(R.id.txt_username);
        registerDaysText = (TextView) dialog.findViewById(R.id.txt_num_day);
        sexIcon = (ImageView) dialog.findViewById(R.id.img_sex);
        identityIcon = (ImageView) dialog.findViewById(R.id.img_qz);
        vipIcon = (ImageView) dialog.findViewById(R.id.img_user_vip);
        livenessText = (TextView) dialog.findViewById(R.id.bar_txt_01_2);
        fightingText = (TextView) dialog.findViewById(R.id.bar_txt_02_2);
        circleAvatar = (SimpleDraweeView) dialog.findViewById(R.id.bl_head_img_2);
        circleNameText = (TextView) dialog.findViewById(R.id.bl_name_2);
        circleRankText = (TextView) dialog.findViewById(R.id.bl_zh_2);
        closeIcon = (ImageView) dialog.findViewById(R.id.img_close);
        messageLayout03 = (LinearLayout) dialog.findViewById(R.id.layout_message03);
        messageLayout03.setVisibility(View.VISIBLE);
        actionLayout = (LinearLayout) dialog.findViewById(R.id.layout_btn_02);
        chatButton = (Button) dialog.findViewById(R.id.btn_diandian1);
        followButton = (Button) dialog.findViewById(R.id.btn_gz);

        totalNumberText.setText(""+userDetail.total_number);
        successRateText.setText(userDetail.successPercent+"%");
        runAwayRateText.setText(userDetail.runAwayPercent+"%");
        rankText.setText(TextUtils.isEmpty(userDetail.my_fighting_capacity_rank) ? "--" : userDetail.my_fighting_capacity_rank);
        FrescoImageUtils.loadImageOrDefault(userAvatar, userDetail.iconUrl, userDetail.sex);
        // Printed as stored, without the Math.abs used by showFullDialog and showCircleDialog.
        registerDaysText.setText("今天是Ta加入电竞台球的第"+userDetail.register_days+"天");
        usernameText.setText(userDetail.username);
        circleNameText.setText(userDetail.circle.circleName);
        circleRankText.setText("NO."+userDetail.comprehensive_value_rank);
        livenessBar.setProgress(100);
        fightingBar.setProgress(100);
        livenessText.setText("活跃度\n"+userDetail.my_liveness);
        fightingText.setText("战斗力\n"+userDetail.my_fighting_capacity);
        FrescoImageUtils.loadImage(circleAvatar, userDetail.circle.circleIcon);

        if(userDetail.user_identity == 1){
            identityIcon.setVisibility(View.VISIBLE);
        }else{
            identityIcon.setVisibility(View.GONE);
        }
        if(userDetail.if_vip == 1){
            vipIcon.setVisibility(View.VISIBLE);
        }else{
            vipIcon.setVisibility(View.GONE);
        }
        if(userDetail.sex == 1){
            sexIcon.setImageResource(R.mipmap.img_femaleparent);
        }else{
            sexIcon.setImageResource(R.mipmap.img_maleparent);
        }

        closeIcon.setOnClickListener(new CloseClickListener(this));

        if(LoginPrefs.getId() != userDetail.byUserId){
            actionLayout.setVisibility(View.VISIBLE);
        }

        chatButton.setOnClickListener(new DianTaPageClickListener(this));

        if(userDetail.gzUser == 1){
            followButton.setText("取消关注");
        }else{
            followButton.setText("关注Ta");
        }

        // FollowClickListener applies the gzUser toggle at click time; it does not update the
        // button text set above.
        followButton.setOnClickListener(new FollowClickListener(this));

        dialog.show();
    }

    /**
     * Declares no methods; an implementation is handed to the constructor and kept in callback.
     */
    public interface Callback{

    }
}
