/*
 * Checks the login screen against the server rule. Each test reaches the screen from
 * register-or-login, fills in phone and password, clicks sign-in, and then pumps the main looper
 * until a toast or a started screen shows the outcome. Replies queued under 1001001 decide that
 * outcome, and the requests logged under 1001001 show whether the phone and password were sent.
 * The cases are a stored login that opens the main screen, local refusal of empty or malformed
 * phones, the server's refusal text, a connection failure, an unparseable reply, and a login from
 * another device.
 */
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
    /**
     * The valid phone; the invalid-phone test changes its first digit to get one the screen
     * refuses.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public StandInServerRule server = new StandInServerRule();

    private Activity openLogin() throws Exception {
        // Sets the native library dir before any activity is built.
        Host.prepare();
        Activity choice = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        choice.findViewById(R.id.btn_or_login).performClick();
        // Builds the activity that the click started and fails the test if it is not the login
        // screen.
        Activity login = Host.follow(choice);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Activity signIn(String phone) throws Exception {
        Activity login = openLogin();
        type(login, R.id.phone, phone);
        type(login, R.id.password, "secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        return login;
    }

    /**
     * String.valueOf turns a missing toast into "null" instead of throwing, so polling goes on for
     * up to 30 s until the text matches.
     */
    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void signInPostsThePhoneAndOpensMain() throws Exception {
        // The phone is a JSON number in this reply, while the asserted request carries it as a
        // quoted string.
        server.reply("1001001", "[{\"result\":1,\"error\":0,\"data\":{\"user\":{\"id\":7,\"userCode\":77,\"uname\":\"小明\","
                + "\"phone\":" + PHONE + ",\"token\":\"t-7\"},\"circle\":{\"id\":3}}}]");
        Activity login = signIn(PHONE);

        // Waits until the login screen starts the next screen; by then the reply has been handled.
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
        // The password is saved and the phone is left empty, so only the empty phone can cause the
        // refusal.
        LoginPrefs.savePassword("secret1");
        Activity login = openLogin();
        // Gives the freshly opened screen up to 3 s for one request under 1001001; whether one
        // came is not checked.
        Host.runUntil(() -> server.requestsFor("1001001").size() == 1, 3000);
        login.findViewById(R.id.email_sign_in_button).performClick();
        // A condition that never holds just pumps the looper for 0.5 s, so any request or toast
        // has time to appear.
        Host.runUntil(() -> false, 500);

        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsFor("1001001").stream().noneMatch(r -> r.contains("secret1")));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedSignInShowsTheServersMessage() throws Exception {
        server.reply("1001001", "[{\"result\":0,\"error\":0,\"error_message\":\"密码错误\"}]");
        Activity login = signIn(PHONE);

        assertTrue(toastSays("密码错误"));
        assertEquals("", LoginPrefs.getUserToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void invalidPhoneIsRefusedWithoutARequest() throws Exception {
        Activity login = signIn("23800138000");
        Host.runUntil(() -> false, 500);
        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());

        // A bar in the second place is not one of the allowed digits.
        ShadowToast.reset();
        // The toasts were reset above, so the assertion below sees only the toast from this second
        // click.
        type(login, R.id.phone, "1|345678901");
        login.findViewById(R.id.email_sign_in_button).performClick();
        Host.runUntil(() -> false, 500);

        assertEquals("请输入合法的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requestsFor("1001001").stream().noneMatch(r -> r.contains("secret1")));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsConnectionFailure() throws Exception {
        // Port 1 on the local host, where the connection is expected to fail.
        System.setProperty("butterflys.server", "http://127.0.0.1:1");
        Activity login = signIn(PHONE);

        assertTrue(toastSays("网络连接失败"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void malformedReplyIsReportedAsAParseError() throws Exception {
        server.reply("1001001", "not json");
        Activity login = signIn(PHONE);

        assertTrue(toastSays("Json字符串解析错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginElsewhereClearsTheUserAndReopensLogin() throws Exception {
        // A token is stored first, so the assertion below shows that the reply cleared it.
        LoginPrefs.saveUserToken("old");
        // With result 0 and error 1, the screen shows its own fixed text instead of the empty
        // error_message, clears the token and starts the login screen again.
        server.reply("1001001", "[{\"result\":0,\"error\":1,\"error_message\":\"\"}]");
        Activity login = signIn(PHONE);

        assertTrue(toastSays("你的账号已在另一台设备中登录。如非本人操作，请及时登录并修改密码。"));
        assertEquals("", LoginPrefs.getUserToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
