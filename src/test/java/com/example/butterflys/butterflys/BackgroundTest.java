package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushInterface;

import com.example.butterflys.butterflys.dao.CommentDao;
import com.example.butterflys.butterflys.mob.TextTriple;
import com.example.butterflys.butterflys.ui.DianDianActivity;
import com.example.butterflys.butterflys.ui.MyPointsActivity;
import com.example.butterflys.butterflys.ui.MyYueQiuActivity;
import com.example.butterflys.butterflys.ui.SplashActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;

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

    /** Broadcasts a JPush custom message as the push service does, and lets the receiver run. */
    private static void push(Application app, String type, String title, String message) throws InterruptedException {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type)
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        Host.runUntil(() -> false, 200);
    }

    private static Notification shown(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /** Taps the notification and starts the screen it opens, as the system would. */
    private static Activity open(Application app, Notification notification) throws Exception {
        notification.contentIntent.send();
        Intent next = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String comment(int ddtype, int id) {
        return "{\"ddtype\":\"" + ddtype + "\",\"comment_time\":\"2026-12-16 07:00\",\"comment_by_content\":\"一杆清台\","
                + "\"comment_user_uname\":\"小红\",\"comment_title\":\"周末约球\",\"comment_by_user_id\":\"7\","
                + "\"comment_user_icon\":\"\",\"comment_user_id\":\"9\",\"comment_by_user_name\":\"小明\","
                + "\"comment_content\":\"打得好\",\"comment_user_sex\":\"1\",\"postId\":\"30\","
                + "\"comment_user_circle_name\":\"台球圈\",\"comment_user_circle_id\":\"3\",\"id\":\"" + id + "\"}";
    }

    @Test
    public void pushOpensTheScreenItsTypeNamesAndKeepsCircleMessages() throws Exception {
        Application app = Host.prepare();
        push(app, "11", "", "小明约你今晚打球");

        Notification notification = shown(app);
        assertEquals("电竞台球", shadowOf(notification).getContentTitle());
        assertEquals("小明约你今晚打球", shadowOf(notification).getContentText());
        assertTrue(open(app, notification) instanceof MyYueQiuActivity);

        push(app, "100", "", "{\"circleName\":\"台球圈\",\"circleNumber\":\"8\",\"content\":\"今晚有比赛\"}");
        TextTriple kept = ButterflyApplication.getInstance().pollPendingMessage();
        assertEquals("台球圈", kept.label);
        assertEquals("今晚有比赛", kept.detail);
        assertEquals("恋8全球通", ButterflyApplication.getInstance().pollPendingMessage().label);
    }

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
    public void pushedCommentsAreStoredCountedAndMarkedReadWhenShown() throws Exception {
        Application app = Host.prepare();
        push(app, "110", "点点", comment(1, 41));
        push(app, "110", "点点", comment(2, 42));

        CommentDao store = new CommentDao(app);
        assertEquals(1, store.getDianDianCount());
        assertEquals(1, store.getSiDianCount());
        assertEquals("打得好", store.loadDianDianList().get(0).comment_content);
        assertEquals(42, store.loadSiDianList().get(0).id);

        assertTrue(open(app, shown(app)) instanceof DianDianActivity);
        assertEquals(0, store.getDianDianCount());
        assertEquals(0, store.getSiDianCount());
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

    @Test
    public void circleMessageMissingAKeyIsDropped() throws Exception {
        Application app = Host.prepare();
        push(app, "100", "", "{\"circleName\":\"台球圈\",\"content\":\"今晚有比赛\"}");

        assertEquals(0, ButterflyApplication.getInstance().getPendingMessages().size());
        assertNull(shown(app));
    }
}
