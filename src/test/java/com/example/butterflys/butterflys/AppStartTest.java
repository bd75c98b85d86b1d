/*
 * Starts the app from its launcher and checks where the splash screen leads. With no saved token
 * it hands over to the register-or-login choice, whose buttons read 登录 and 注册. With a token saved
 * in LoginPrefs beforehand, it starts MainActivity instead.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.RegisterOrLoginActivity;
import com.example.butterflys.butterflys.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void splashOpensRegisterOrLogin() throws Exception {
        Activity splash = Host.startLauncher();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(Host.runUntil(splash::isFinishing));
        Activity next = Host.follow(splash);
        assertTrue(next instanceof RegisterOrLoginActivity);
        assertEquals("登录", ((Button) next.findViewById(R.id.btn_or_login)).getText().toString());
        assertEquals("注册", ((Button) next.findViewById(R.id.btn_or_register)).getText().toString());
    }

    @Test
    public void splashOpensMainWhenLoggedIn() throws Exception {
        // The token is saved before the launcher starts, so it is already in place when the splash
        // decides where to go.
        Host.prepare();
        LoginPrefs.saveUserToken("token-1");
        Activity splash = Host.startLauncher();
        assertTrue(Host.runUntil(splash::isFinishing));
        // Only the next started intent is checked; the main screen itself is never built in this
        // test.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
