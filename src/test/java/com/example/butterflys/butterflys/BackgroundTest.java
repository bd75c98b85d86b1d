package com.example.butterflys.butterflys;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.butterflys.butterflys.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void statisticsPostsCarryTheCallersTypeCodes() throws Exception {
        Activity splash = Host.startLauncher();
        assertTrue(splash instanceof SplashActivity);
        Host.runUntil(splash::isFinishing);
        Activity choice = Host.follow(splash);
        choice.findViewById(R.id.btn_or_register).performClick();
        choice.findViewById(R.id.btn_or_login).performClick();

        assertTrue(Host.runUntil(() -> server.requestsFor("20011").size() == 2));
        assertTrue(server.requestsFor("20011").stream().anyMatch(r -> r.endsWith("param={\"type\":1}")));
        assertTrue(server.requestsFor("20011").stream().anyMatch(r -> r.endsWith("param={\"type\":6}")));
    }
}
