/*
 * Drives the drawer's circle menu. init binds rows and buttons to click listeners. updateMenu
 * shows rows by user role and by whether the logged-in user created the stored circle. Clicks
 * close the drawer and become delayed MenuHandler messages, and the dialogs and server requests
 * they start call back into this object. After a successful quitCircle or transferCircleOwner
 * request, the callbacks clear the stored circle, notify callbackHandler and fall back to the
 * limited, dimmed menu. init must run before any other method, because every view field and
 * activity are set there.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.mob.UserQfOrderVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;

public class SideMenuView {
    /**
     * Set by init. It is package-visible so that MenuHandler, the listeners and the nested
     * callbacks can start screens, dialogs and toasts from it.
     */
    Activity activity;

    /**
     * Circle whose intro, address and time fill the header texts. MenuHandler also passes it as
     * the "vo" extra and inviteMember reads its id.
     */
    SelectMyQuanVo quanVo;
    private TextView titleText;
    private TextView addressText;
    private TextView timeText;
    private TextView introText;
    private ImageView leftIcon2;
    private TextView leftText2;
    private ImageView rightIcon2;
    private LinearLayout menuLayout2;
    private ImageView leftIcon3;
    private TextView leftText3;
    private ImageView rightIcon3;
    private LinearLayout menuLayout3;
    private ImageView leftIcon4;
    private TextView leftText4;
    private ImageView rightIcon4;
    private LinearLayout menuLayout4;
    private ImageView leftIcon5;
    private TextView leftText5;
    private ImageView rightIcon5;
    private LinearLayout menuLayout5;
    private LinearLayout menuLayout6;
    private ImageView leftIcon8;
    private TextView leftText8;
    private ImageView rightIcon8;
    private LinearLayout menuLayout8;

    private LinearLayout menuLayout9;
    private LinearLayout menuLayout10;
    private LinearLayout menuLayout11;
    private LinearLayout menuLayout12;
    private LinearLayout menuLayout13;
    private LinearLayout menuLayout14;
    private LinearLayout menuLayout15;
    private LinearLayout menuLayoutX1;
    private LinearLayout menuLayoutX2;
    private Button btnPrimary;
    private Button btnQuit;
    private DrawerLayout drawerLayout;
    private RelativeLayout rootLayout;
    private ImageView leftIcon7;
    private TextView leftText7;
    private ImageView rightIcon7;
    private ImageView leftIcon9;
    private TextView leftText9;
    private ImageView rightIcon9;
    private ImageView redDot6;
    private ImageView redDot2;

    /**
     * False while the side items are dimmed, and scheduleMenuAction then drops every code but 2.
     * It is written only by dimSideItems and restoreSideItems.
     */
    private boolean menuVisible = true;

    /**
     * Selects the branch in updateMenu: 1 or 2. Any other value leaves the menu as it was.
     */
    private int userRole;

    /**
     * Optional. When set, it receives an empty Message each time JoinCircleCallback or
     * QuitCircleCallback succeeds.
     */
    Handler callbackHandler = null;

    /**
     * Created with this object, so messages run on the Looper of the thread that constructs the
     * SideMenuView.
     */
    private Handler menuHandler = new MenuHandler(this);


    // Shows the menu items for the current role and for whether the user created the circle
    public void updateMenu() {
        // For role 1, no stored circle name gives the limited, dimmed menu. With a name, the rows
        // shown depend on whether the logged-in id equals the circle's creator id.
        if (userRole == 1) {
            if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
                showLimitedMenu();
            } else {
                // restoreSideItems comes first so that the dimming and menuVisible false left by
                // an earlier showLimitedMenu are undone. hideAllMenus then clears the rows before
                // the chosen set is re-shown.
                restoreSideItems();
                hideAllMenus();
                // Both ids are compared by their string forms, so the check does not depend on the
                // types the two prefs return.
                if (String.valueOf(LoginPrefs.getId()).equals(MyQuanPrefs.getCreateCircle()+"")) {
                    // Creator set: beyond the rows members get, it adds rows 3, 4, 6 and 14 and
                    // the primary button. It leaves out row 9 and the quit button.
                    menuLayout2.setVisibility(View.VISIBLE);
                    menuLayout3.setVisibility(View.VISIBLE);
                    menuLayout4.setVisibility(View.VISIBLE);
                    menuLayout5.setVisibility(View.VISIBLE);
                    menuLayout6.setVisibility(View.VISIBLE);
                    menuLayout8.setVisibility(View.VISIBLE);
                    menuLayout15.setVisibility(View.VISIBLE);
                    menuLayout11.setVisibility(View.VISIBLE);
                    menuLayout12.setVisibility(View.VISIBLE);
                    menuLayout13.setVisibility(View.VISIBLE);
                    menuLayoutX1.setVisibility(View.VISIBLE);
                    menuLayoutX2.setVisibility(View.VISIBLE);
                    menuLayout14.setVisibility(View.VISIBLE);
                    btnPrimary.setVisibility(View.VISIBLE);
                    leftText4.setText("成员管理");
                } else {
                    // Member set: rows 2, 5, 8, 11 to 13, 15, X1 and X2 as for the creator, plus
                    // row 9 and the quit button.
                    menuLayout2.setVisibility(View.VISIBLE);
                    menuLayout5.setVisibility(View.VISIBLE);
                    menuLayout8.setVisibility(View.VISIBLE);
                    menuLayout15.setVisibility(View.VISIBLE);
                    menuLayout11.setVisibility(View.VISIBLE);
                    menuLayout12.setVisibility(View.VISIBLE);
                    menuLayout13.setVisibility(View.VISIBLE);
                    menuLayoutX1.setVisibility(View.VISIBLE);
                    menuLayoutX2.setVisibility(View.VISIBLE);
                    menuLayout9.setVisibility(View.VISIBLE);
                    btnQuit.setVisibility(View.VISIBLE);
                    leftText4.setText("战队成员");
                }
                // Header texts are filled only when quanVo is set. circleTime characters 0-3, 5-6
                // and 8-9 become year, month and day, and characters 4 and 7 are dropped. A string
                // shorter than 10 characters throws StringIndexOutOfBoundsException.
                if (quanVo != null) {
                    introText.setText(String.format(activity.getResources().getString(R.string.xml_text_14), quanVo.circleIntro));
                    addressText.setText(String.format(activity.getResources().getString(R.string.xml_text_09), quanVo.getAddress()));
                    timeText.setText(String.format(activity.getResources().getString(R.string.xml_text_10), quanVo.circleTime.substring(0, 4) + "年" + quanVo.circleTime.substring(5, 7) + "月" + quanVo.circleTime.substring(8, 10) + "日"));
                }
            }

        } else if (userRole == 2) {
            // Role 2 hides everything and restores full opacity before showing rows.
            hideAllMenus();
            restoreSideItems();
            // All three branches show the same four rows (8, 11, 12 and 13), whatever the circle
            // name or creator.
            if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
                menuLayout8.setVisibility(View.VISIBLE);
                menuLayout11.setVisibility(View.VISIBLE);
                menuLayout12.setVisibility(View.VISIBLE);
                menuLayout13.setVisibility(View.VISIBLE);
            } else if (String.valueOf(LoginPrefs.getId()).equals(MyQuanPrefs.getCreateCircle()+"")) {
                menuLayout8.setVisibility(View.VISIBLE);
                menuLayout11.setVisibility(View.VISIBLE);
                menuLayout12.setVisibility(View.VISIBLE);
                menuLayout13.setVisibility(View.VISIBLE);
            } else {
                menuLayout8.setVisibility(View.VISIBLE);
                menuLayout11.setVisibility(View.VISIBLE);
                menuLayout12.setVisibility(View.VISIBLE);
                menuLayout13.setVisibility(View.VISIBLE);
            }
            // Unlike the role 1 path, quanVo is read here without a null check, so setQuanVo must
            // come before updateMenu for role 2.
            introText.setText(String.format(activity.getResources().getString(R.string.xml_text_14), quanVo.circleIntro));
            addressText.setText(String.format(activity.getResources().getString(R.string.xml_text_09), quanVo.getAddress()));
            timeText.setText(String.format(activity.getResources().getString(R.string.xml_text_10), quanVo.circleTime.substring(0, 4) + "年" + quanVo.circleTime.substring(5, 7) + "月" + quanVo.circleTime.substring(8, 10) + "日"));

        }

    }

    public void scheduleMenuAction(int what) {
        // Closes the drawer, then posts the code to menuHandler 150 ms later, so the action runs
        // after the close has begun. While dimmed, only code 2 gets through, and other clicks are
        // dropped without any message.
        if (menuVisible || what == 2) {
            drawerLayout.closeDrawer(rootLayout);
            menuHandler.sendEmptyMessageDelayed(what, 150);
        }
    }

    /**
     * The response is handled by JoinCircleCallback, which gets this menu and the activity.
     */
    public void joinQuan(long id) {
        // The id goes to ButterflyApi.quitCircle. On success, the callback clears the stored
        // circle and switches to the limited menu.
        ButterflyApi.quitCircle(id, new JoinCircleCallback(this, Object.class, this.activity));
    }

    /**
     * Must run first: it stores the activity, role and drawer views, looks up every menu view by
     * id, and wires clicks to codes. A missing id leaves a null field, and setOnClickListener on a
     * clickable one then throws here.
     */
    public void init(Activity activity, int userRole, DrawerLayout drawerLayout, RelativeLayout rootLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.rootLayout = rootLayout;
        this.userRole = userRole;
        //侧滑菜单初始化
        menuLayout2 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout02);
        menuLayout3 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout03);
        menuLayout4 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout04);
        menuLayout5 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout05);
        menuLayout6 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout06);
        menuLayout8 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout08);
        menuLayout9 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout09);
        menuLayout10 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout10);
        menuLayout11 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout11);
        menuLayout12 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout12);
        menuLayout13 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout13);
        menuLayout14 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout14);
        menuLayout15 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout15);
        menuLayoutX1 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout_x01);
        menuLayoutX2 = (LinearLayout) this.activity.findViewById(R.id.cehua_layout_x02);
        titleText = (TextView) this.activity.findViewById(R.id.cehua_txt_01);
        introText = (TextView) this.activity.findViewById(R.id.cehua_txt_02);
        addressText = (TextView) this.activity.findViewById(R.id.cehua_txt_03);
        timeText = (TextView) this.activity.findViewById(R.id.cehua_txt_04);
        btnPrimary = (Button) this.activity.findViewById(R.id.cehua_btn_js);
        btnQuit = (Button) this.activity.findViewById(R.id.cehua_btn_tc);
        redDot2 = (ImageView) this.activity.findViewById(R.id.cehua_img_red_02);
        redDot6 = (ImageView) this.activity.findViewById(R.id.cehua_img_red_06);

        this.leftIcon2 = (ImageView) this.activity.findViewById(R.id.img_left02);
        this.leftText2 = (TextView) this.activity.findViewById(R.id.txt_left02);
        this.leftIcon3 = (ImageView) this.activity.findViewById(R.id.img_left03);
        this.leftText3 = (TextView) this.activity.findViewById(R.id.txt_left03);
        this.leftIcon4 = (ImageView) this.activity.findViewById(R.id.img_left04);
        this.leftText4 = (TextView) this.activity.findViewById(R.id.txt_left04);
        this.leftIcon5 = (ImageView) this.activity.findViewById(R.id.img_left05);
        this.leftText5 = (TextView) this.activity.findViewById(R.id.txt_left05);
        this.leftIcon7 = (ImageView) this.activity.findViewById(R.id.img_left07);
        this.leftText7 = (TextView) this.activity.findViewById(R.id.txt_left07);
        this.leftIcon8 = (ImageView) this.activity.findViewById(R.id.img_left08);
        this.leftText8 = (TextView) this.activity.findViewById(R.id.txt_left08);
        this.leftIcon9 = (ImageView) this.activity.findViewById(R.id.img_left09);
        this.leftText9 = (TextView) this.activity.findViewById(R.id.txt_left09);
        this.rightIcon2 = (ImageView) this.activity.findViewById(R.id.img_right02);
        this.rightIcon3 = (ImageView) this.activity.findViewById(R.id.img_right03);
        this.rightIcon4 = (ImageView) this.activity.findViewById(R.id.img_right04);
        this.rightIcon5 = (ImageView) this.activity.findViewById(R.id.img_right05);
        this.rightIcon7 = (ImageView) this.activity.findViewById(R.id.img_right07);
        this.rightIcon8 = (ImageView) this.activity.findViewById(R.id.img_right08);
        this.rightIcon9 = (ImageView) this.activity.findViewById(R.id.img_right09);


        // Rows 2 to 6 and 8 post their own number. Row 14 posts 9, btnPrimary posts 10, row 9
        // posts 12 and row 15 posts 13, and btnQuit uses MenuClick11Listener.
        menuLayout2.setOnClickListener(new MenuClick2Listener(this));
        menuLayout3.setOnClickListener(new MenuClick3Listener(this));
        menuLayout4.setOnClickListener(new MenuClick4Listener(this));
        menuLayout5.setOnClickListener(new MenuClick5Listener(this));
        menuLayout6.setOnClickListener(new MenuClick6Listener(this));
        menuLayout8.setOnClickListener(new MenuClick8Listener(this));

        menuLayout14.setOnClickListener(new MenuClick9Listener(this));

        btnPrimary.setOnClickListener(new MenuClick10Listener(this));
        btnQuit.setOnClickListener(new MenuClick11Listener(this));

        menuLayout9.setOnClickListener(new MenuClick12Listener(this));
        menuLayout15.setOnClickListener(new MenuClick13Listener(this));
    }

    /**
     * Passing null stops the notifications, because both callbacks check for null before sending.
     */
    public void setCallbackHandler(Handler handler) {
        this.callbackHandler = handler;
    }

    /**
     * Sets both icon drawables to alpha 90 out of 255, about 35% opacity, and the label to the
     * top_ch_color40 color. It changes the drawables the ImageViews already hold rather than
     * loading new ones.
     */
    public void dimMenuItem(ImageView imageView, TextView textView, ImageView imageView2) {
        Drawable drawable = imageView.getDrawable();
        drawable.setAlpha(90);//透明度
        imageView.setImageDrawable(drawable);
        textView.setTextColor(this.activity.getResources().getColor(R.color.top_ch_color40));
        drawable = imageView2.getDrawable();
        drawable.setAlpha(90);
        imageView2.setImageDrawable(drawable);
    }

    /**
     * Stores the circle and rebuilds the menu at once, so the header texts and visible rows follow
     * the new value.
     */
    public void setQuanVo(SelectMyQuanVo selectMyQuanVo) {
        this.quanVo = selectMyQuanVo;
        updateMenu();
    }


    /**
     * Called by InputListener with the text chosen in the ReportDialog. That text is sent to
     * reportWhistleBlowing along with the constant 2 and the circle id.
     */
    public void inviteMember(String name) {
        // Reads quanVo.id, so setQuanVo must have been called first. The response goes to
        // ReportCallback.
        ButterflyApi.reportWhistleBlowing(this.activity, name, (int) 2, quanVo.id, new ReportCallback(this, Object.class, this.activity));
    }

    /**
     * Rebuilds the menu from the current role, prefs and quanVo. It is the same call as
     * updateMenu.
     */
    public void reloadMenu() {
        updateMenu();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE for the dot on row 2.
     */
    public void setRedDot2Visibility(int n) {
        redDot2.setVisibility(n);
    }

    /**
     * Called from DeleteConfirmListener with the stored circle id. The id goes to
     * transferCircleOwner, and QuitCircleCallback handles the reply.
     */
    public void removeMember(long id) {
        ButterflyApi.transferCircleOwner(this.activity, id, new QuitCircleCallback(this, Object.class, this.activity));
    }

    /**
     * Reverse of dimMenuItem: it sets alpha 250 out of 255, about 98% opacity rather than fully
     * opaque, and gives the label the top_ch_color color.
     */
    public void highlightMenuItem(ImageView imageView, TextView textView, ImageView imageView2) {
        Drawable drawable = imageView.getDrawable();
        drawable.setAlpha(250);
        imageView.setImageDrawable(drawable);
        textView.setTextColor(this.activity.getResources().getColor(R.color.top_ch_color));
        drawable = imageView2.getDrawable();
        drawable.setAlpha(250);
        imageView2.setImageDrawable(drawable);
    }

    /**
     * Used for role 1 without a circle name and after a successful quit or transfer reply. Rows 2
     * to 6, 14 and X1 stay visible but dimmed, and dimSideItems then blocks every click code
     * except 2.
     */
    public void showLimitedMenu() {
        hideAllMenus();
        menuLayout2.setVisibility(View.VISIBLE);
        menuLayout3.setVisibility(View.VISIBLE);
        menuLayout4.setVisibility(View.VISIBLE);
        menuLayout5.setVisibility(View.VISIBLE);
        menuLayout6.setVisibility(View.VISIBLE);
        menuLayout14.setVisibility(View.VISIBLE);
        menuLayoutX1.setVisibility(View.VISIBLE);
        dimSideItems();
    }

    /**
     * Takes a View visibility constant for the dot on row 6.
     */
    public void setRedDot6Visibility(int n) {
        redDot6.setVisibility(n);
    }

    /**
     * Hides every row and both buttons, including row 10, so that callers can then show only the
     * set for the current case.
     */
    public void hideAllMenus() {
        menuLayout2.setVisibility(View.GONE);
        menuLayout3.setVisibility(View.GONE);
        menuLayout4.setVisibility(View.GONE);
        menuLayout5.setVisibility(View.GONE);
        menuLayout6.setVisibility(View.GONE);
        menuLayout8.setVisibility(View.GONE);
        menuLayout15.setVisibility(View.GONE);
        menuLayout11.setVisibility(View.GONE);
        menuLayout12.setVisibility(View.GONE);
        menuLayout13.setVisibility(View.GONE);
        menuLayoutX1.setVisibility(View.GONE);
        menuLayoutX2.setVisibility(View.GONE);
        menuLayout14.setVisibility(View.GONE);
        btnPrimary.setVisibility(View.GONE);
        btnQuit.setVisibility(View.GONE);

        menuLayout9.setVisibility(View.GONE);
        menuLayout10.setVisibility(View.GONE);
        menuLayoutX1.setVisibility(View.GONE);
        menuLayoutX2.setVisibility(View.GONE);
    }

    /**
     * Dims the icon and label pairs numbered 2, 3, 4, 5, 7, 8 and 9, and clears menuVisible so
     * that scheduleMenuAction ignores clicks.
     */
    public void dimSideItems() {
        this.menuVisible = false;
        dimMenuItem(this.leftIcon2, this.leftText2, this.rightIcon2);
        dimMenuItem(this.leftIcon3, this.leftText3, this.rightIcon3);
        dimMenuItem(this.leftIcon4, this.leftText4, this.rightIcon4);
        dimMenuItem(this.leftIcon5, this.leftText5, this.rightIcon5);
        dimMenuItem(this.leftIcon7, this.leftText7, this.rightIcon7);
        dimMenuItem(this.leftIcon8, this.leftText8, this.rightIcon8);
        dimMenuItem(this.leftIcon9, this.leftText9, this.rightIcon9);
    }

    /**
     * Undoes dimSideItems for the same seven pairs and sets menuVisible back to true so that
     * clicks are scheduled again.
     */
    public void restoreSideItems() {
        this.menuVisible = true;
        highlightMenuItem(this.leftIcon2, this.leftText2, this.rightIcon2);
        highlightMenuItem(this.leftIcon3, this.leftText3, this.rightIcon3);
        highlightMenuItem(this.leftIcon4, this.leftText4, this.rightIcon4);
        highlightMenuItem(this.leftIcon5, this.leftText5, this.rightIcon5);
        highlightMenuItem(this.leftIcon7, this.leftText7, this.rightIcon7);
        highlightMenuItem(this.leftIcon8, this.leftText8, this.rightIcon8);
        highlightMenuItem(this.leftIcon9, this.leftText9, this.rightIcon9);
    }

    /**
     * Orders are parsed as UserQfOrderVo by PoolRoomOrderCallback; PurchaseConfirmListener reaches the
     * activity through that same request.
     */
    public void loadOrders() {
        // The empty string is the loading text passed to the callback's four-argument constructor.
        ButterflyApi.loadCircleStats(new PoolRoomOrderCallback(this, UserQfOrderVo.class, this.activity, ""));
    }

    /**
     * Reply handler for the quitCircle request sent by joinQuan.
     */
    static class JoinCircleCallback extends HttpAppObjectCallBcak<Object> {
        final SideMenuView menu;

        JoinCircleCallback(SideMenuView owner, Class clazz, Activity activity) {
            super(clazz, activity);
            this.menu = owner;
        }

        @Override
        public void onSuccess(Object data) {
            ToastUtils.showToast(this.menu.activity, R.string.activity_toast_04);
            // The stored circle is cleared and the refresh flag is set before the host is notified
            // and the menu falls back to the limited view.
            MyQuanPrefs.clearMyQuan();
            RefreshPrefs.setRefreshMyQuan(true);
            if (this.menu.callbackHandler != null) {
                // The host receives only an empty Message with what 0, carrying no reply data.
                this.menu.callbackHandler.sendMessage(new Message());
            }
            this.menu.showLimitedMenu();
        }

        @Override
        public void onFailures(int errorNo, String strMsg) {
            ToastUtils.showToastMessage(this.menu.activity, strMsg);
        }
    }

    /**
     * Reply handler for the transferCircleOwner request sent by removeMember. It takes the same
     * steps as JoinCircleCallback, with a different toast string.
     */
    static class QuitCircleCallback extends HttpAppObjectCallBcak<Object> {
        final SideMenuView menu;

        QuitCircleCallback(SideMenuView owner, Class clazz, Activity activity) {
            super(clazz, activity);
            this.menu = owner;
        }

        @Override
        public void onSuccess(Object data) {
            ToastUtils.showToast(this.menu.activity, R.string.activity_toast_05);
            MyQuanPrefs.clearMyQuan();
            RefreshPrefs.setRefreshMyQuan(true);
            if (this.menu.callbackHandler != null) {
                this.menu.callbackHandler.sendMessage(new Message());
            }
            this.menu.showLimitedMenu();
        }

        @Override
        public void onFailures(int errorNo, String strMsg) {
            ToastUtils.showToastMessage(this.menu.activity, strMsg);
        }
    }

    /**
     * Reply handler for inviteMember. It shows a fixed success toast or the error text and changes
     * no state.
     */
    static class ReportCallback extends HttpAppObjectCallBcak<Object> {
        final SideMenuView menu;

        ReportCallback(SideMenuView owner, Class clazz, Activity activity) {
            super(clazz, activity);
            this.menu = owner;
        }

        @Override
        public void onSuccess(Object data) {
            ToastUtils.showToastMessage(this.menu.activity, "举报成功");
        }

        @Override
        public void onFailures(int errorNo, String strMsg) {
            ToastUtils.showToastMessage(this.menu.activity, strMsg);
        }
    }

    /**
     * Reply handler for loadOrders; qfgmqg picks the next step. 0 asks in a dialog whether to buy,
     * 1 opens PoolRoomEquipmentNumActivity with serial and seconds, and 2 opens
     * PurchaseEquipmentActivity with type 3 and payTypeqf 2. Any other value does nothing.
     */
    static class PoolRoomOrderCallback extends HttpAppObjectCallBcak<UserQfOrderVo> {
        final SideMenuView menu;

        PoolRoomOrderCallback(SideMenuView owner, Class clazz, Activity activity, String loadingText) {
            // The loading text goes to the base class, while the other callbacks here use its
            // two-argument constructor.
            super(clazz, activity, loadingText);
            this.menu = owner;
        }

        @Override
        public void onSuccess(UserQfOrderVo data) {
            if (data.qfgmqg == 0) {
                // Confirming goes through PurchaseConfirmListener, which opens
                // PurchaseEquipmentActivity with type 3 but, unlike the value 2 branch, without
                // payTypeqf.
                new MessageDialog(this.menu.activity, new PurchaseConfirmListener(this)).showMessageWithButtons("当前所在战队所属球房暂无球杆,是否在线购买？", "以后再说", "立即获取");
            } else if (data.qfgmqg == 1) {
                Intent intent = new Intent(this.menu.activity, PoolRoomEquipmentNumActivity.class);
                intent.putExtra("serial", data.serial);
                intent.putExtra("seconds", data.seconds);
                this.menu.activity.startActivity(intent);
            } else if (data.qfgmqg == 2) {
                Intent intent2 = new Intent(this.menu.activity, PurchaseEquipmentActivity.class);
                intent2.putExtra("type", 3);
                intent2.putExtra("payTypeqf", 2);
                this.menu.activity.startActivity(intent2);
            }
        }

        @Override
        public void onFailures(int errorNo, String strMsg) {
            ToastUtils.showToastMessage(this.menu.activity, strMsg);
        }
    }
}
