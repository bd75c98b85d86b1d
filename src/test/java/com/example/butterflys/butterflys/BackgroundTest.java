/*
 * Checks what the app does in the background: it handles JPush custom messages broadcast to it,
 * sends statistics posts, stores pushed comments and reloads a screen when the network returns.
 * push sends the broadcast as the push service would and gives the receiver time. shown and open
 * read notification 0 and build the activity its content intent names. shows searches a view tree
 * for visible text. Most tests begin from MainScreenTest.logInToMain, so they depend on that
 * helper reaching the main screen with the server rule's replies. The qualifiers fix a 360 by 1000
 * dp screen.
 */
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
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.butterflys.butterflys.dao.CommentDao;
import com.example.butterflys.butterflys.ui.DianDianActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MyPointsActivity;
import com.example.butterflys.butterflys.ui.MyYueQiuActivity;
import com.example.butterflys.butterflys.ui.SplashActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class BackgroundTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Broadcasts a JPush custom message as the push service does, and lets the receiver run. */
    private static void push(Application app, String type, String title, String message) throws InterruptedException {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, type)
                .putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // The condition never holds, so the call only waits out its 200 limit, which gives the
        // receiver time to handle the broadcast.
        Host.runUntil(() -> false, 200);
    }

    private static Notification shown(Application app) {
        // Looks up the notification posted under id 0. Null means nothing was posted under that
        // id, which the dropped-message test relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /** Taps the notification and starts the screen it opens, as the system would. */
    private static Activity open(Application app, Notification notification) throws Exception {
        // Sending the PendingIntent only records the start on the application's shadow. The
        // activity is therefore built here from the recorded intent.
        notification.contentIntent.send();
        Intent next = shadowOf(app).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Depth-first search for a TextView whose text matches exactly. A match counts only if the
     * view is shown; a hidden match returns false for that view, and the parent's loop goes on to
     * its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String comment(int ddtype, int id) {
        // Builds a pushed comment whose id field is set from id. The one with ddtype 1 is read
        // back from loadDianDianList, and the one with ddtype 2 from loadSiDianList.
        return "{\"ddtype\":\"" + ddtype + "\",\"comment_time\":\"2026-12-16 07:00\",\"comment_by_content\":\"一杆清台\","
                + "\"comment_user_uname\":\"小红\",\"comment_title\":\"周末约球\",\"comment_by_user_id\":\"7\","
                + "\"comment_user_icon\":\"\",\"comment_user_id\":\"9\",\"comment_by_user_name\":\"小明\","
                + "\"comment_content\":\"打得好\",\"comment_user_sex\":\"1\",\"postId\":\"30\","
                + "\"comment_user_circle_name\":\"台球圈\",\"comment_user_circle_id\":\"3\",\"id\":\"" + id + "\"}";
    }

    @Test
    public void pushOpensTheScreenItsTypeNamesAndACircleMessageReachesTheTicker() throws Exception {
        MainActivity main = MainScreenTest.logInToMain(server);
        Application app = main.getApplication();
        // Type 100 is a circle message. Its text appears on the main screen as
        // 【circleName】content, and nothing is left pending once it is shown.
        push(app, "100", "", "{\"circleName\":\"台球圈\",\"circleNumber\":\"8\",\"content\":\"今晚有比赛\"}");
        assertTrue(Host.runUntil(() -> shows(main.getWindow().getDecorView(), "【台球圈】今晚有比赛")));
        assertEquals(0, ButterflyApplication.getInstance().getPendingMessages().size());

        // Type 11 becomes a notification titled 电竞台球 with the message as its text, and tapping it
        // opens MyYueQiuActivity.
        push(app, "11", "", "小明约你今晚打球");
        Notification notification = shown(app);
        assertEquals("电竞台球", shadowOf(notification).getContentTitle());
        assertEquals("小明约你今晚打球", shadowOf(notification).getContentText());
        assertTrue(open(app, notification) instanceof MyYueQiuActivity);
    }

    @Test
    public void statisticsPostsCarryTheCallersTypeCodes() throws Exception {
        Activity splash = Host.startLauncher();
        assertTrue(splash instanceof SplashActivity);
        Host.runUntil(splash::isFinishing);
        Activity choice = Host.follow(splash);
        // Both buttons are clicked in turn. Two 20011 posts follow, one with type 1 and one with
        // type 6, checked in either order.
        choice.findViewById(R.id.btn_or_register).performClick();
        choice.findViewById(R.id.btn_or_login).performClick();

        assertTrue(Host.runUntil(() -> server.requestsFor("20011").size() == 2));
        assertTrue(server.requestsFor("20011").stream().anyMatch(r -> r.endsWith("param={\"type\":1}")));
        assertTrue(server.requestsFor("20011").stream().anyMatch(r -> r.endsWith("param={\"type\":6}")));
    }

    @Test
    public void pushedCommentsAreStoredCountedAndMarkedReadWhenShown() throws Exception {
        // A device starts each run in a fresh process; the support library's broadcast manager would
        // still hold the main screens of earlier tests.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainActivity main = MainScreenTest.logInToMain(server);
        Application app = main.getApplication();
        push(app, "110", "点点", comment(1, 41));
        push(app, "110", "点点", comment(2, 42));

        // A new CommentDao on the same application reads back what the receiver stored.
        CommentDao store = new CommentDao(app);
        assertEquals("打得好", store.loadDianDianList().get(0).comment_content);
        assertEquals(42, store.loadSiDianList().get(0).id);
        // Both pushes are counted together in the main screen's badge.
        assertEquals("2条新点点", ((TextView) main.findViewById(R.id.txt_diandian_num)).getText().toString());

        main.findViewById(R.id.layout03).performClick();
        assertTrue(Host.follow(main) instanceof DianDianActivity);
        // Opening DianDianActivity marks both lists as read, so both counts drop to 0.
        assertEquals(0, store.getDianDianCount());
        assertEquals(0, store.getSiDianCount());
    }

    @Test
    public void regainingTheNetworkReloadsTheScreenAndLosingItDoesNot() throws Exception {
        server.reply("50000", "[{\"result\":1,\"error\":0,\"data\":[{\"image\":\"http://127.0.0.1:1/a.png\",\"jumpMode\":1,\"type\":5}]}]");
        MainActivity main = MainScreenTest.logInToMain(server);
        ViewGroup banner = main.findViewById(R.id.banner);
        assertTrue(Host.runUntil(() -> banner.getChildCount() == 1));
        banner.getChildAt(0).performClick();
        assertTrue(Host.follow(main) instanceof MyPointsActivity);
        // MyPointsActivity posts 20005 once on opening; the network checks below count against
        // this first post.
        assertTrue(Host.runUntil(() -> server.requestsFor("20005").size() == 1));
        Application app = main.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, the broadcast reports a loss. After a 500 wait the count must
        // still be 1.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.runUntil(() -> false, 500);
        assertEquals(1, server.requestsFor("20005").size());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // a device names the type; the shadow leaves it null
        // A connected Wi-Fi network is reported next, and the screen reloads with a second 20005
        // post.
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Host.runUntil(() -> server.requestsFor("20005").size() == 2));
    }

    @Test
    public void circleMessageMissingAKeyIsDropped() throws Exception {
        // Only the application is prepared here: no user logs in and no screen is open.
        Application app = Host.prepare();
        // The message has no circleNumber, so it is neither kept pending nor shown as a
        // notification.
        push(app, "100", "", "{\"circleName\":\"台球圈\",\"content\":\"今晚有比赛\"}");

        assertEquals(0, ButterflyApplication.getInstance().getPendingMessages().size());
        assertNull(shown(app));
    }
}
