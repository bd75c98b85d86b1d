package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.butterflys.butterflys.ui.MyPointsActivity;
import com.example.butterflys.butterflys.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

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

    @Test
    public void regainingTheNetworkReloadsTheScreenAndLosingItDoesNot() throws Exception {
        Application app = Host.prepare();
        Robolectric.buildActivity(MyPointsActivity.class, new Intent(app, MyPointsActivity.class)).setup();
        assertTrue(Host.runUntil(() -> server.requestsFor("20005").size() == 1));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.runUntil(() -> false, 500);
        assertEquals(1, server.requestsFor("20005").size());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // a device names the type; the shadow leaves it null
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Host.runUntil(() -> server.requestsFor("20005").size() == 2));
    }

}
