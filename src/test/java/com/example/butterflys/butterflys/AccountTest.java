package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.ChangePasswordActivity;
import com.example.butterflys.butterflys.ui.LoginActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.PasswodBackActivity;
import com.example.butterflys.butterflys.ui.RegisterActivity;
import com.example.butterflys.butterflys.ui.RegisterOrLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800138000";
    private static final String USER = "[{\"result\":1,\"error\":0,\"data\":{\"user\":{\"id\":7,\"userCode\":77,\"uname\":\"小明\","
            + "\"phone\":" + PHONE + ",\"token\":\"t-7\"},\"circle\":{\"id\":3}}}]";
    private static final String OK = "[{\"result\":1,\"error\":0,\"data\":{}}]";

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static boolean started(Activity from) throws InterruptedException {
        return Host.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    private static String startedClass(Activity from) {
        return shadowOf(from).peekNextStartedActivity().getComponent().getClassName();
    }

    private static void loggedIn() {
        LoginPrefs.saveUserToken("t-7");
        LoginPrefs.saveId(7L);
        LoginPrefs.savePhone(Long.parseLong(PHONE));
        LoginPrefs.saveUname("小明");
    }

    private Activity openFromChoice(int button) throws Exception {
        Host.prepare();
        Activity choice = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        click(choice, button);
        return Host.follow(choice);
    }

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
        server.reply("1000600", USER);
        Activity register = registerUpToCode(OK);
        assertTrue(Host.runUntil(() -> register.findViewById(R.id.layout_register_02).getVisibility() == View.VISIBLE));
        type(register, R.id.register_edit_uname, "小明");
        click(register, R.id.register_radiobutton02);
        click(register, R.id.register_button_02);

        assertTrue(started(register));
        assertEquals(MainActivity.class.getName(), startedClass(register));
        assertTrue(server.requestsFor("1000601").get(0).contains("\"phone\":\"" + PHONE + "\""));
        assertTrue(server.requestsFor("1000599").get(0).contains("\"verificationCode\":\"123456\""));
        String posted = server.requestsFor("1000600").get(0);
        assertTrue(posted, posted.contains("\"uname\":\"小明\"") && posted.contains("\"sex\":0"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, LoginPrefs.getUser());
        assertEquals("t-7", LoginPrefs.getUserToken());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        Activity register = registerUpToCode("[{\"result\":0,\"error\":0,\"error_message\":\"验证码错误\"}]");

        assertTrue(toastSays("验证码错误"));
        assertEquals(View.GONE, register.findViewById(R.id.layout_register_02).getVisibility());
        assertTrue(server.requestsFor("1000600").isEmpty());
    }

    @Test
    public void recoverThePasswordAndSignIn() throws Exception {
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
        assertTrue(Host.runUntil(() -> back.findViewById(R.id.layout_password_02).getVisibility() == View.VISIBLE));
        type(back, R.id.password, "newpass1");
        type(back, R.id.passwordx, "newpass1");
        click(back, R.id.password_button_02);

        assertTrue(started(back));
        assertEquals(MainActivity.class.getName(), startedClass(back));
        String reset = server.requestsFor("1000605").get(0);
        assertTrue(reset, reset.contains("\"pwd\":\"newpass1\"") && reset.contains("\"phone\":\"" + PHONE + "\""));
        assertTrue(server.requestsFor("1001001").stream().anyMatch(r -> r.contains("\"password\":\"newpass1\"")));
        assertEquals("newpass1", LoginPrefs.getPassword());
    }

    private Activity openChangePassword() throws Exception {
        loggedIn();
        LoginPrefs.savePassword("oldpass1");
        Host.prepare();
        return Robolectric.buildActivity(ChangePasswordActivity.class, new Intent()).setup().get();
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
        assertEquals("修改密码成功请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", LoginPrefs.getUserToken());
    }

    @Test
    public void aMismatchedConfirmationIsRefusedWithoutARequest() throws Exception {
        Activity change = openChangePassword();
        type(change, R.id.edit_the_old_pwd, "oldpass1");
        type(change, R.id.edit_new_pwd, "newpass1");
        type(change, R.id.edit_confirm_new_pwd, "newpass2");
        assertEquals(View.VISIBLE, change.findViewById(R.id.edit_delete_confirm_new_pwd).getVisibility());
        click(change, R.id.btn_confirm);
        Host.runUntil(() -> false, 500);

        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsFor("1000605").isEmpty());
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
