/*
 * Robolectric tests that drive the account screens end to end: registration, password recovery and
 * change, phone change, profile edit, settings actions, and addresses picked on WheelView wheels.
 * Each test scripts replies by request key on the server rule, moves from the launcher or the
 * signed-in main screen by clicking views and following started activities, and then checks the
 * bodies the app posted, the toasts shown and what the prefs kept. The helpers build on one
 * another: fromMe signs in and opens the me tab, openSettings and fromSettings start from it, and
 * registerUpToCode starts from openFromChoice.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.ThreeLevelPrefs;
import com.example.butterflys.butterflys.ui.AccessAuthenticationCodesActivity;
import com.example.butterflys.butterflys.ui.AcquireEquipmentActivity;
import com.example.butterflys.butterflys.ui.AddressActivity;
import com.example.butterflys.butterflys.ui.ChangePasswordActivity;
import com.example.butterflys.butterflys.ui.LoginActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.NotificationUpdateActivity;
import com.example.butterflys.butterflys.ui.PasswodBackActivity;
import com.example.butterflys.butterflys.ui.RegisterActivity;
import com.example.butterflys.butterflys.ui.RegisterOrLoginActivity;
import com.example.butterflys.butterflys.ui.SettingActivity;
import com.example.butterflys.butterflys.ui.UserUpdataActivity;
import com.example.butterflys.butterflys.ui.WebActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.widget.wheelview.WheelView;
import com.example.butterflys.butterflys.wxapi.WXEntryActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Typed into the phone fields and also embedded unquoted in USER, so the account LoginPrefs
     * keeps after sign-up must equal it.
     */
    private static final String PHONE = "13800138000";
    /**
     * Successful sign-in or register reply whose user carries token t-7; the register test expects
     * exactly that token in LoginPrefs.
     */
    private static final String USER = "[{\"result\":1,\"error\":0,\"data\":{\"user\":{\"id\":7,\"userCode\":77,\"uname\":\"小明\","
            + "\"phone\":" + PHONE + ",\"token\":\"t-7\"},\"circle\":{\"id\":3}}}]";
    /**
     * Bare success reply with empty data, used wherever a step only has to succeed.
     */
    private static final String OK = "[{\"result\":1,\"error\":0,\"data\":{}}]";

    /**
     * A new rule for each test: reply(key, body) scripts an answer, and requestsFor(key) or the
     * requests list reads back what was posted.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Returns the result of Host.runUntil instead of asserting, so callers wrap it in assertTrue.
     */
    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Uses peek rather than get, so the started intent stays queued for startedClass or
     * Host.follow afterwards.
     */
    private static boolean started(Activity from) throws InterruptedException {
        return Host.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /**
     * Throws if nothing has been started yet, so callers first wait with started or with a toast
     * that follows the start.
     */
    private static String startedClass(Activity from) {
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    /** From the launcher's splash to register-or-login, then the given button's screen. */
    private Activity openFromChoice(int button) throws Exception {
        // The launcher starts the next screen by itself, so the test waits for that start before
        // following it.
        Activity splash = Host.startLauncher();
        assertTrue(started(splash));
        Activity choice = Host.follow(splash);
        click(choice, button);
        return Host.follow(choice);
    }

    /** Signed in from the launcher, on the main screen. */
    private MainActivity main() throws Exception {
        // Passes this test's server, so the sign-in runs against the replies scripted in this
        // class.
        return MainScreenTest.logInToMain(server);
    }

    /** The "me" tab of the main screen, once it has loaded the user, then the given entry's screen. */
    private Activity fromMe(int entry) throws Exception {
        // Scripted before signing in, with gold 34, which the wait below looks for in txt_ye.
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"id\":7,\"uname\":\"小明\",\"gold\":34}}]");
        MainActivity main = main();
        click(main, R.id.main_tab04);
        // Waiting for the loaded value ensures the me tab has its data before the entry is
        // clicked.
        assertTrue(Host.runUntil(() -> "34".equals(((TextView) main.findViewById(R.id.txt_ye)).getText().toString())));
        click(main, entry);
        return Host.follow(main);
    }

    /**
     * Scripts a phone-check reply with data "2" and the caller's reply for the code check, then
     * requests a code and submits 123456; codeReply alone decides whether step two opens.
     */
    private Activity registerUpToCode(String codeReply) throws Exception {
        server.reply("1000601", "[{\"result\":1,\"error\":0,\"data\":\"2\"}]");
        server.reply("1000599", codeReply);
        Activity register = openFromChoice(R.id.btn_or_register);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.user_phone, PHONE);
        click(register, R.id.verification_code_button);
        assertTrue(toastSays("验证码发送成功"));
        type(register, R.id.verification_code, "123456");
        click(register, R.id.register_button_01);
        return register;
    }

    @Test
    public void registerPostsThePhoneNameAndSexAndKeepsTheAccount() throws Exception {
        // The final register request is answered with USER, whose token the end of the test
        // expects in LoginPrefs.
        server.reply("1000600", USER);
        Activity register = registerUpToCode(OK);
        assertTrue(Host.runUntil(() -> register.findViewById(R.id.layout_register_02).getVisibility() == View.VISIBLE));
        type(register, R.id.register_edit_uname, "小明");
        // The second radio button is the choice that the posted sex 0 below is checked against.
        click(register, R.id.register_radiobutton02);
        click(register, R.id.register_button_02);

        assertTrue(started(register));
        assertEquals(MainActivity.class.getName(), startedClass(register));
        // Each step's own request is checked: the phone goes to 1000601 as a quoted string, and
        // the code goes to 1000599.
        assertTrue(server.requestsFor("1000601").get(0).contains("\"phone\":\"" + PHONE + "\""));
        assertTrue(server.requestsFor("1000599").get(0).contains("\"verificationCode\":\"123456\""));
        String posted = server.requestsFor("1000600").get(0);
        assertTrue(posted, posted.contains("\"uname\":\"小明\"") && posted.contains("\"sex\":0"));
        assertTrue(ShadowToast.showedToast("注册成功"));
        assertEquals(PHONE, LoginPrefs.getUser());
        assertEquals("t-7", LoginPrefs.getUserToken());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        // The code check answers result 0 with a message, so the screen shows that message and
        // stays on step one.
        Activity register = registerUpToCode("[{\"result\":0,\"error\":0,\"error_message\":\"验证码错误\"}]");

        assertTrue(toastSays("验证码错误"));
        assertEquals(View.GONE, register.findViewById(R.id.layout_register_02).getVisibility());
        // Step two never opened, so the register request was never sent.
        assertTrue(server.requestsFor("1000600").isEmpty());
    }

    @Test
    public void aRefusedCodeRequestShowsTheServersMessageAndARegisteredPhoneGoesToLogin() throws Exception {
        // First the code request is refused with a message; the same key is then scripted again
        // with data "0", so the second tap takes the registered-phone branch.
        server.reply("1000601", "[{\"result\":0,\"error\":0,\"error_message\":\"请求过于频繁\"}]");
        Activity register = openFromChoice(R.id.btn_or_register);
        type(register, R.id.user_phone, PHONE);
        click(register, R.id.verification_code_button);
        assertTrue(toastSays("请求过于频繁"));

        server.reply("1000601", "[{\"result\":1,\"error\":0,\"data\":\"0\"}]");
        click(register, R.id.verification_code_button);
        assertTrue(toastSays("手机号已注册，请登录"));
        // No started wait is needed here, since the toast wait above already ran until the
        // redirect toast appeared.
        assertEquals(LoginActivity.class.getName(), startedClass(register));
        assertTrue(register.isFinishing());
    }

    @Test
    public void recoverThePasswordAndSignIn() throws Exception {
        // Every recovery step answers OK, and the closing sign-in answers USER.
        server.reply("1000601", OK);
        server.reply("1000606", OK);
        server.reply("1000605", OK);
        server.reply("1001001", USER);
        Activity login = openFromChoice(R.id.btn_or_login);
        click(login, R.id.button_password_recovery);
        Activity back = Host.follow(login);
        assertTrue(back instanceof PasswodBackActivity);
        type(back, R.id.user_phone, PHONE);
        click(back, R.id.verification_code_button);
        assertTrue(toastSays("验证码发送成功"));
        type(back, R.id.verification_code, "123456");
        click(back, R.id.password_button_01);
        // Step two of recovery opens only after the code has been accepted.
        assertTrue(Host.runUntil(() -> back.findViewById(R.id.layout_password_02).getVisibility() == View.VISIBLE));
        type(back, R.id.password, "newpass1");
        type(back, R.id.passwordx, "newpass1");
        click(back, R.id.password_button_02);

        assertTrue(started(back));
        assertEquals(MainActivity.class.getName(), startedClass(back));
        String reset = server.requestsFor("1000605").get(0);
        assertTrue(reset, reset.contains("\"pwd\":\"newpass1\"") && reset.contains("\"phone\":\"" + PHONE + "\""));
        // anyMatch accepts the new password in any sign-in body, not only in one at a fixed
        // position.
        assertTrue(server.requestsFor("1001001").stream().anyMatch(r -> r.contains("\"password\":\"newpass1\"")));
        assertEquals("newpass1", LoginPrefs.getPassword());
    }

    private Activity openSettings() throws Exception {
        Activity settings = fromMe(R.id.img_config);
        assertTrue(settings instanceof SettingActivity);
        return settings;
    }

    /**
     * Clicks a settings row and returns the activity that row started.
     */
    private Activity fromSettings(int entry) throws Exception {
        Activity settings = openSettings();
        click(settings, entry);
        return Host.follow(settings);
    }

    private Activity openChangePassword() throws Exception {
        Activity change = fromSettings(R.id.btn_change_password);
        assertTrue(change instanceof ChangePasswordActivity);
        return change;
    }

    @Test
    public void changeThePasswordSignsOutToRegisterOrLogin() throws Exception {
        server.reply("1000605", OK);
        Activity change = openChangePassword();
        type(change, R.id.edit_the_old_pwd, "oldpass1");
        type(change, R.id.edit_new_pwd, "newpass1");
        type(change, R.id.edit_confirm_new_pwd, "newpass1");
        click(change, R.id.btn_confirm);

        assertTrue(started(change));
        assertEquals(RegisterOrLoginActivity.class.getName(), startedClass(change));
        String posted = server.requestsFor("1000605").get(0);
        assertTrue(posted, posted.contains("\"pwd\":\"newpass1\"") && posted.contains("\"oldPassword\":\"oldpass1\""));
        assertTrue(ShadowToast.showedToast("修改密码成功请重新登录"));
        // Signing out shows up as an empty token rather than a removed one.
        assertEquals("", LoginPrefs.getUserToken());
    }

    @Test
    public void aMismatchedConfirmationIsRefusedWithoutARequest() throws Exception {
        Activity change = openChangePassword();
        type(change, R.id.edit_the_old_pwd, "oldpass1");
        type(change, R.id.edit_new_pwd, "newpass1");
        type(change, R.id.edit_confirm_new_pwd, "newpass2");
        // The confirmation field's delete control becomes visible once it holds text.
        assertEquals(View.VISIBLE, change.findViewById(R.id.edit_delete_confirm_new_pwd).getVisibility());
        click(change, R.id.btn_confirm);
        // With a condition that is never true, runUntil only passes time, so a request, had one
        // been sent, would show up before the negative checks.
        Host.runUntil(() -> false, 500);

        assertTrue(ShadowToast.showedToast("两次密码不一致，请重新输入"));
        assertTrue(server.requestsFor("1000605").isEmpty());
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    @Test
    public void changeThePhoneWithCodesForTheOldAndTheNewNumber() throws Exception {
        // Opening the phone screen sends the first code request, to the current number, with no
        // click, which is why the toast is awaited straight away.
        server.reply("1000601", OK);
        server.reply("1000608", OK);
        Activity phone = fromSettings(R.id.btn_layout_phone);
        assertTrue(toastSays("验证码发送成功"));
        type(phone, R.id.edit_myphone01, "111111");
        click(phone, R.id.btn_user_phone01);
        assertTrue(Host.runUntil(() -> phone.findViewById(R.id.layout_userphone02).getVisibility() == View.VISIBLE));
        type(phone, R.id.edit_my_xphone, "13900139000");
        click(phone, R.id.btn_phone_yzm02);
        // Waiting for a count of two keeps the order of the bodies known: index 0 is the old
        // number and index 1 the new one, with type 3.
        assertTrue(Host.runUntil(() -> server.requestsFor("1000601").size() == 2));
        type(phone, R.id.edit_myphone02, "222222");
        click(phone, R.id.btn_user_phone02);

        assertTrue(toastSays("手机号修改成功"));
        // The phone is stored as a number, so the new one is compared as a long.
        assertEquals(13900139000L, (long) LoginPrefs.getPhone());
        assertTrue(phone.isFinishing());
        assertTrue(server.requestsFor("1000601").get(0).contains("\"phone\":\"" + PHONE + "\""));
        assertTrue(server.requestsFor("1000601").get(1).contains("\"phone\":\"13900139000\",\"type\":3"));
        String first = server.requestsFor("1000608").get(0), second = server.requestsFor("1000608").get(1);
        // Here the old and new phones are posted as bare numbers, unlike the quoted phone in the
        // code requests.
        assertTrue(first, first.contains("\"old_phone\":" + PHONE) && first.contains("\"verificationCode\":\"111111\""));
        assertTrue(second, second.contains("\"new_phone\":13900139000") && second.contains("\"verificationCode\":\"222222\""));
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds the row's view from the adapter so that performItemClick has a view to pass, the way
     * a real tap would.
     */
    private static void pickRow(int row) {
        ListView list = latestDialog().findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * Presses the positive button of the most recent dialog, which must be an AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editTheProfileUploadsTheAvatarAndPostsNameAndSex() throws Exception {
        // External storage is reported mounted for the whole avatar flow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.reply("1000602", "[{\"result\":1,\"error\":0,\"data\":[{\"compress_image_url\":\"http://img.example/a_s.jpg\",\"imageUrl\":\"http://img.example/a.jpg\"}]}]");
        server.reply("1000603", OK);
        Activity profile = fromMe(R.id.btn_layout_user);
        assertTrue(profile instanceof UserUpdataActivity);

        click(profile, R.id.btn_img_head);
        // Row 1 of the photo dialog starts a gallery pick, which is checked as ACTION_PICK.
        pickRow(1);
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the crop output file itself before returning RESULT_OK, so a file exists
        // where the crop intent said it would be.
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload starts once the crop result is back; its compressed URL is what the profile
        // post must carry as iconUrl.
        assertTrue(Host.runUntil(() -> !server.requestsFor("1000602").isEmpty()));

        type(profile, R.id.edit_username, "小红");
        click(profile, R.id.btn_img_sex);
        // Row 1 of the sex dialog shows 女, which the profile post then sends as sex 0.
        pickRow(1);
        assertEquals("女", ((TextView) profile.findViewById(R.id.txt_sex)).getText().toString());
        Host.runUntil(() -> false, 300);
        click(profile, R.id.text_topname_right);
        // Saving asks for confirmation first, and only the positive button sends 1000603.
        confirm();

        assertTrue(toastSays("用户信息修改成功"));
        String posted = server.requestsFor("1000603").get(0);
        assertTrue(posted, posted.contains("\"iconUrl\":\"http://img.example/a_s.jpg\"") && posted.contains("\"uname\":\"小红\"")
                && posted.contains("\"sex\":0"));
        assertEquals("小红", LoginPrefs.getUname());
        assertEquals(0, LoginPrefs.getSexValue());
    }

    @Test
    public void clearTheCache() throws Exception {
        Activity settings = openSettings();
        // Clearing the cache needs no scripted reply; only the toast is checked.
        click(settings, R.id.btn_layout_clearcache);

        assertTrue(toastSays("清理成功"));
    }

    @Test
    public void logOutReturnsToRegisterOrLogin() throws Exception {
        Activity settings = openSettings();
        click(settings, R.id.btn_exit_app);

        // Logging out leaves an empty token and finishes settings while it starts the choice
        // screen.
        assertEquals(RegisterOrLoginActivity.class.getName(), startedClass(settings));
        assertEquals("", LoginPrefs.getUserToken());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bindWechatIsRefusedWithoutABindingAndUnbindingPostsToTheServer() throws Exception {
        // Only the unbind key is scripted; the bind key 20018 must stay unrequested throughout.
        server.reply("20020", OK);
        Activity settings = openSettings();
        click(settings, R.id.btn_wx);
        assertTrue(latestDialog().isShowing());
        // With no WeChat name saved, the button shows a dialog and starts WXEntryActivity, which
        // has already finished when it is followed.
        Activity answer = Host.follow(settings);
        assertTrue(answer instanceof WXEntryActivity && answer.isFinishing());
        Host.returnTo(settings);
        Host.runUntil(() -> false, 300);
        // No code was stored, so after returning nothing is bound and neither request is posted.
        assertEquals("", ButterflyApplication.getInstance().getToken());
        assertEquals("未绑定", ((TextView) settings.findViewById(R.id.text_wx_uname)).getText().toString());
        assertTrue(server.requestsFor("20018").isEmpty());
        assertTrue(server.requestsFor("20020").isEmpty());

        // Once a WeChat name is saved, the same button takes the unbind path, which posts 20020
        // only after confirmation and then clears the name.
        LoginPrefs.saveWxUname("微信小明");
        click(settings, R.id.btn_wx);
        confirm();

        assertTrue(toastSays("微信解绑成功"));
        assertEquals("未绑定", ((TextView) settings.findViewById(R.id.text_wx_uname)).getText().toString());
        assertEquals("", LoginPrefs.getWxUname());
        assertEquals(1, server.requestsFor("20020").size());
    }

    @Test
    public void aNewerVersionOpensTheDownload() throws Exception {
        // A version reply that the app treats as newer, so the update row starts the download
        // screen with the apk URL and type 2.
        server.reply("30000", "[{\"result\":1,\"error\":0,\"data\":{\"version\":\"5\",\"minimum_version\":\"1\","
                + "\"apk_url\":\"http://dl.example/app.apk\",\"update_content\":\"修复问题\"}}]");
        Activity settings = openSettings();
        click(settings, R.id.btn_layout_update);

        assertTrue(started(settings));
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationUpdateActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("http://dl.example/app.apk", download.getStringExtra("Url_apk"));
        assertEquals(2, download.getIntExtra("type", 0));
    }

    @Test
    public void sendFeedbackRefusesEmptyText() throws Exception {
        server.reply("1000607", OK);
        Activity feedback = fromSettings(R.id.btn_layout_feedback);
        // The first click, with empty text, only toasts; the count of one below shows that it
        // posted nothing.
        click(feedback, R.id.btn_feedback);
        assertTrue(ShadowToast.showedToast("您还没有填写您的意见"));
        type(feedback, R.id.edit_feedback, "希望增加夜间模式");
        click(feedback, R.id.btn_feedback);

        assertTrue(toastSays("提交成功"));
        assertEquals(1, server.requestsFor("1000607").size());
        assertTrue(server.requestsFor("1000607").get(0).contains("\"content\":\"希望增加夜间模式\""));
        // Closing comes after the success toast, so it is waited for rather than checked at once.
        assertTrue(Host.runUntil(feedback::isFinishing));
    }

    /**
     * Two provinces; the second has one city with two areas, so turning only the province wheel
     * picks that city and its first area.
     */
    private static final String AREAS = "{\"data\":[{\"name\":\"广东省\",\"cityList\":[{\"name\":\"广州市\",\"areaList\":[{\"name\":\"天河区\"}]}]},"
            + "{\"name\":\"浙江省\",\"cityList\":[{\"name\":\"杭州市\",\"areaList\":[{\"name\":\"西湖区\"},{\"name\":\"滨江区\"}]}]}]}";

    /** Opens the area picker from the given row, turns the province wheel to its second entry and confirms. */
    private void pickSecondProvince(Activity activity, int row) throws Exception {
        // Waits until the screen has requested provinces_Street, whose reply AREAS supplies the
        // wheel rows.
        assertTrue(Host.runUntil(() -> server.requests.stream().anyMatch(r -> r.contains("provinces_Street"))));
        assertTrue(MainScreenTest.touch(activity.findViewById(row)));
        assertTrue(Host.runUntil(() -> latestDialog() != null && latestDialog().isShowing()));
        Dialog picker = latestDialog();
        WheelView provinces = picker.findViewById(R.id.loop_province);
        Host.runUntil(() -> false, 200);
        // A WheelView's only child is its vertical row layout, so the first row gives the row
        // height.
        int rowHeight = ((ViewGroup) provinces.getChildAt(0)).getChildAt(0).getMeasuredHeight();
        // WheelView picks index (scrollY + h/2) / h + offset and the list's k-th entry sits at
        // offset + k, so a scroll of one row height h selects entry 1, the second province,
        // whatever the offset.
        provinces.scrollTo(0, rowHeight);
        // A lone ACTION_UP starts the wheel's stop check; the scroll is no longer moving, so the
        // check snaps and reports on its first run within the wait below.
        provinces.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Host.runUntil(() -> false, 300);
        TextView no = picker.findViewById(R.id.btn_dialog_no), yes = picker.findViewById(R.id.btn_dialog_yes);
        assertEquals("取消 确定", no.getText() + " " + yes.getText());
        yes.performClick();
    }

    /** Fills the address form, its area picked on the wheels, and saves it. */
    private void fillAndSaveAddress(Activity address) throws Exception {
        type(address, R.id.sh_txt_name, "小明");
        type(address, R.id.sh_txt_phone, PHONE);
        type(address, R.id.sh_txt_address, "文三路1号");
        pickSecondProvince(address, R.id.layout_address_click);
        // City and area are the first ones of the second province, because only the province wheel
        // was turned.
        assertEquals("浙江省  杭州市  西湖区", ((TextView) address.findViewById(R.id.txt_ssq)).getText().toString());
        assertTrue(MainScreenTest.touch(address.findViewById(R.id.btn_update_address)));
    }

    /** As the purchase screen opens it: no type. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void saveAShippingAddressPickedOnTheWheels() throws Exception {
        server.reply("provinces_Street", AREAS);
        // The saved province is emptied before the screen is opened.
        ThreeLevelPrefs.setProvince("");
        server.reply("21003", OK);
        main();
        // Built with no intent extras, so saving goes to 21003 and the street comes back in the
        // result intent.
        Activity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        fillAndSaveAddress(address);

        assertTrue(toastSays("地址信息保存成功"));
        // The last request of all is taken as the save, so nothing may be posted after it.
        String posted = server.requests.get(server.requests.size() - 1);
        assertTrue(posted, posted.contains("\"province\":\"浙江省\"") && posted.contains("\"area\":\"西湖区\"")
                && posted.contains("\"detail_address\":\"文三路1号\""));
        assertEquals("文三路1号", shadowOf(address).getResultIntent().getStringExtra("address"));
    }

    /** The VIP button of the free-device screen opens the address form with type 2: saving it claims the device. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void theVipButtonClaimsTheFreeDeviceWithTheAddress() throws Exception {
        server.reply("provinces_Street", AREAS);
        ThreeLevelPrefs.setProvince("");
        server.reply("23000", OK);
        main();
        // The claim must move the facility status from the 1 set here to 2.
        AppStatePrefs.setTaskStatus(3);
        AppStatePrefs.setFacilityStatus(1);
        Activity acquire = Robolectric.buildActivity(AcquireEquipmentActivity.class).setup().get();
        acquire.findViewById(R.id.btn_img_vip).performClick();
        Activity address = Host.follow(acquire);
        assertTrue(address instanceof AddressActivity);
        fillAndSaveAddress(address);

        assertTrue(toastSays("设备领取信息已提交"));
        String posted = server.requestsFor("23000").get(0);
        // The claim joins area and street with single spaces, while the area label above joins
        // with two.
        assertTrue(posted, posted.contains("\"getType\":2") && posted.contains("\"address\":\"浙江省 杭州市 西湖区 文三路1号\""));
        // Saving with type 2 claims the device instead of saving a shipping address.
        assertTrue(server.requestsFor("21003").isEmpty());
        assertEquals(2, AppStatePrefs.getFacilityStatus());
        assertTrue(address.isFinishing());
    }

    /** Native graphics, as on a device: the picked licence photo is decoded from its file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h1000dp")
    public void submitBusinessAuthenticationWithALicencePhoto() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.reply("provinces_Street", AREAS);
        ThreeLevelPrefs.setProvince("");
        server.reply("1000602", "[{\"result\":1,\"error\":0,\"data\":[{\"compress_image_url\":\"s.jpg\",\"imageUrl\":\"http://img.example/licence.jpg\"}]}]");
        server.reply("20026", OK);
        MainActivity main = main();
        click(main, R.id.cehua_layout04);
        assertTrue(started(main));
        Activity establish = Host.follow(main);
        click(establish, R.id.btn_hqqfrzm);
        Activity auth = Host.follow(establish);
        assertTrue(auth instanceof AccessAuthenticationCodesActivity);
        type(auth, R.id.txt_qfname, "星光球房");
        pickSecondProvince(auth, R.id.btn_qf_address);
        type(auth, R.id.edit_qf_address, "文三路1号");
        type(auth, R.id.edit_qf_user, "小明");
        type(auth, R.id.edit_qf_userphone, PHONE);
        assertTrue(MainScreenTest.touch(auth.findViewById(R.id.btn_access)));
        // A first submit without the licence photo only toasts.
        assertTrue(ShadowToast.showedToast("请上传球房营业执照"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Two pictures are placed in the public pictures folder so the pick helper can choose them
        // by name.
        PostTest.picture(pictures, "licence.png");
        PostTest.picture(pictures, "room.png");
        assertTrue(MainScreenTest.touch(auth.findViewById(R.id.img_yyzz)));
        PostTest.pick(auth, "licence.png");
        // The image view holds a bitmap really decoded from the picked file, which native graphics
        // mode allows.
        assertEquals(40, ((BitmapDrawable) ((ImageView) auth.findViewById(R.id.img_yyzz)).getDrawable()).getBitmap().getWidth());
        GridView grid = auth.findViewById(R.id.grid_img);
        // The photo grid shows a single cell before any room photo is picked; clicking it picks
        // the second picture.
        assertTrue(Host.runUntil(() -> grid.getChildCount() == 1));
        grid.getChildAt(0).findViewById(R.id.img_grid).performClick();
        PostTest.pick(auth, "room.png");
        assertTrue(MainScreenTest.touch(auth.findViewById(R.id.btn_access)));

        assertTrue(toastSays("认证码申请成功"));
        // One upload for each picked photo; both get the same reply, so only busLiscense is
        // checked against its URL.
        assertEquals(2, server.requestsFor("1000602").size());
        String posted = server.requestsFor("20026").get(0);
        assertTrue(posted, posted.contains("\"name\":\"星光球房\"") && posted.contains("\"linkMan\":\"小明\"")
                && posted.contains("\"busLiscense\":\"http://img.example/licence.jpg\"") && posted.contains("\"province\":\"浙江省\""));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void openAWebPageFromSettings() throws Exception {
        Activity web = fromSettings(R.id.btn_layout_about);

        assertTrue(web instanceof WebActivity);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.text_topname)).getText().toString());
        // The about page must load an address that ends in a code parameter.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl().startsWith("http://www.demo.example/view/billH5/about.html?code="));
    }
}
