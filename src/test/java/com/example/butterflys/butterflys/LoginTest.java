package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.LoginActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.RegisterOrLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800138000";

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private Activity openLogin() throws Exception {
        Host.prepare();
        Activity choice = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        choice.findViewById(R.id.btn_or_login).performClick();
        Activity login = Host.follow(choice);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void signInPostsThePhoneAndOpensMain() throws Exception {
        server.reply("1001001", "[{\"result\":1,\"error\":0,\"data\":{\"user\":{\"id\":7,\"userCode\":77,\"uname\":\"小明\","
                + "\"phone\":" + PHONE + ",\"token\":\"t-7\"},\"circle\":{\"id\":3}}}]");
        Activity login = openLogin();
        type(login, R.id.phone, PHONE);
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();

        assertTrue(Host.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertTrue(server.requestsFor("1001001").stream()
                .anyMatch(r -> r.contains("\"phone\":\"" + PHONE + "\"") && r.contains("\"password\":\"secret1\"")));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("t-7", LoginPrefs.getUserToken());
        assertEquals(7L, (long) LoginPrefs.getId());
        assertEquals(PHONE, LoginPrefs.getUser());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefusedWithoutARequest() throws Exception {
        Host.prepare();
        LoginPrefs.savePassword("secret1");
        Activity login = openLogin();
        Host.runUntil(() -> server.requestsFor("1001001").size() == 1, 3000);
        login.findViewById(R.id.email_sign_in_button).performClick();
        Host.runUntil(() -> false, 500);

        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsFor("1001001").stream().noneMatch(r -> r.contains("secret1")));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedSignInShowsTheServersMessage() throws Exception {
        server.reply("1001001", "[{\"result\":0,\"error\":0,\"error_message\":\"密码错误\"}]");
        Activity login = openLogin();
        type(login, R.id.phone, PHONE);
        type(login, R.id.password, "wrong12");
        login.findViewById(R.id.email_sign_in_button).performClick();

        assertTrue(Host.runUntil(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("", LoginPrefs.getUserToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
