/*
 * Exercises the match, appointment, task and pool-room screens end to end under Robolectric, each
 * test either logging in through the main screen or building one screen directly with `open`. Each
 * test first registers canned JSON replies per request pid on the `server` rule, drives the views
 * by clicks, touches and scrolls, and then waits with `Host.runUntil` for the expected rows,
 * toasts or logged requests. Rows are found by walking the window's view tree for a view with a
 * given id that holds a given text. Paging tests share `yues`/`matches` generators and the
 * `pagesOnAndPullsDown` sequence, which counts requests to tell page loads and pulls apart.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.AddressActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MainTabActivity03;
import com.example.butterflys.butterflys.ui.MatchActivity;
import com.example.butterflys.butterflys.ui.MatchDetailActivity;
import com.example.butterflys.butterflys.ui.MyEventActivity;
import com.example.butterflys.butterflys.ui.MyYueQiuActivity;
import com.example.butterflys.butterflys.ui.PoolRoomEquipmentNumActivity;
import com.example.butterflys.butterflys.ui.TaskDetailsActivity;
import com.example.butterflys.butterflys.ui.TheOngOingActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    /**
     * Success reply with an empty data object, used wherever the screen only needs to see result
     * 1.
     */
    private static final String OK = "[{\"result\":1,\"error\":0,\"data\":{}}]";
    /**
     * Two matches: id 5 is enrolling with count 3 of maxmember 8 and one reward, and id 6 has
     * status 4 and no rewards. The detail test reads "已报名人数：3/8" from that count and maxmember,
     * and expects sign-up to post yqID 5.
     */
    private static final String MATCHES = "[{\"result\":1,\"error\":0,\"data\":["
            + "{\"id\":5,\"competition_name\":\"春季赛\",\"competition_intro\":\"八球\",\"competition_site\":\"一号球房\","
            + "\"status\":1,\"count\":3,\"maxmember\":8,\"rewardlist\":[{\"prize_level\":\"冠军\",\"reward_number\":1,\"bonus_content\":\"球杆\"}]},"
            + "{\"id\":6,\"competition_name\":\"冬季赛\",\"status\":4,\"rewardlist\":[]}]}]";
    /** Two of my appointments: one still enrolling (cancel), one started at 39.9,116.4 (sign in). */
    private static final String YUES = "[{\"result\":1,\"error\":0,\"data\":["
            + "{\"id\":11,\"status\":1,\"qf_address\":\"一号球房\",\"accomplishTime\":\"2026-12-20 19:00\",\"count\":2,\"maxmember\":4,"
            + "\"latitude\":\"39.9\",\"longitude\":\"116.4\",\"uyqList\":[{\"uname\":\"小明\"}]},"
            + "{\"id\":12,\"status\":2,\"yqStatus\":1,\"qf_address\":\"二号球房\",\"accomplishTime\":\"2026-12-18 20:00\",\"count\":4,\"maxmember\":4,"
            + "\"latitude\":\"39.9\",\"longitude\":\"116.4\",\"uyqList\":[{\"uname\":\"小明\"},{\"uname\":\"小红\"}]}]}]";

    /**
     * Gives each test its own reply table and request log, so pids answered in one test do not
     * leak into the next.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    @After
    public void clearLocation() {
        // The sign-in and distance tests set this property to a fixed position, so it is cleared
        // after every test to keep later tests from inheriting it.
        System.clearProperty("baidu.location");
    }

    /**
     * Builds the screen through Robolectric's `setup()`, so it is created, started and resumed
     * before it is returned. A null intent becomes a plain intent for the type; tests that need
     * extras, such as "type" or "seconds", pass their own.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        Application app = Host.prepare();
        // The main screen's tabs initialize Fresco before any of these screens opens.
        Fresco.initialize(app);
        // Saved before the activity is built, so the screen starts with user 7, "小明", already
        // logged in.
        LoginPrefs.saveId(7);
        LoginPrefs.saveUname("小明");
        return Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent).setup().get();
    }

    /** The first logged request with the pid; the server logs it a little after it answers. */
    private String request(String pid) throws InterruptedException {
        // The pid is the assertion message, so a timeout names the request that never arrived.
        assertTrue(pid, Host.runUntil(() -> !server.requestsFor(pid).isEmpty()));
        return server.requestsFor(pid).get(0);
    }

    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> ShadowToast.showedToast(text));
    }

    /** The row (a view with rowId) that holds a TextView with the given text, or null. */
    static View row(View root, int rowId, String text) {
        // Depth-first, with the node checked before its children, so the outermost view with rowId
        // wins over a nested one with the same id. The text must equal a TextView's whole text, at
        // the node itself or anywhere below it.
        if (root.getId() == rowId && hasText(root, text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), rowId, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View awaitRow(Activity activity, int rowId, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // The search runs again after polling because the lambda's result is not kept; both
        // searches see the same tree once it holds the row.
        assertTrue(text, Host.runUntil(() -> row(root, rowId, text) != null));
        return row(root, rowId, text);
    }

    /** Logs in from the launcher and opens the "me" tab. */
    private MainActivity meTab() throws Exception {
        MainActivity main = MainScreenTest.logInToMain(server);
        main.findViewById(R.id.main_tab04).performClick();
        // The "me" tab's entries are built after the tab click, so callers wait for layout_ss
        // before clicking any of them.
        assertTrue(Host.runUntil(() -> main.findViewById(R.id.layout_ss) != null));
        return main;
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void matchNewsOpensTheListTheDetailAndSignUp() throws Exception {
        // A type-3 news item; clicking its row in the news list is expected to open the match
        // list.
        server.reply("1000609", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"type\":3,\"title\":\"新赛事\","
                + "\"content\":\"春季赛开始报名\",\"sendTime\":\"2026-12-16 10:00:00\"}]}]");
        server.reply("20027", MATCHES);
        server.reply("1001027", OK);
        MainActivity main = meTab();
        main.findViewById(R.id.layout_xx).performClick();
        Activity news = Host.follow(main);
        awaitRow(news, R.id.layout_my_news, "新赛事").performClick();
        Activity list = Host.follow(news);
        assertTrue(list instanceof MatchActivity);

        // Waiting for the second match first shows that the whole reply was bound, not just the
        // row about to be clicked.
        awaitRow(list, R.id.layout, "冬季赛");
        awaitRow(list, R.id.layout, "春季赛").performClick();
        Activity detail = Host.follow(list);
        assertTrue(detail instanceof MatchDetailActivity);
        assertEquals("春季赛", ((TextView) detail.findViewById(R.id.text_topname)).getText().toString());
        assertTrue(Host.runUntil(() -> detail.findViewById(R.id.btn_macth_jr) != null));
        assertEquals("已报名人数：3/8", ((TextView) detail.findViewById(R.id.maxmenber)).getText().toString());
        assertNotNull(row(detail.getWindow().getDecorView(), R.id.txt_macth_01, "冠军"));

        Button signUp = detail.findViewById(R.id.btn_macth_jr);
        // Touching a button that is not laid out yet would miss it, so the test waits until it
        // reaches at least its minimum height.
        assertTrue(Host.runUntil(() -> signUp.getHeight() >= signUp.getMinimumHeight()));
        assertTrue(MainScreenTest.touch(signUp));
        assertTrue(toastSays("报名成功"));
        assertTrue(request("1001027").contains("\"yqID\":5"));
        // A successful sign-up both toasts and closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheErrorViewAndRetryLoadsTheList() throws Exception {
        // Port 1 on loopback refuses connections, so the first load fails. The real address is put
        // back before retrying, so the retry reaches the server.
        String reachable = System.getProperty("butterflys.server");
        System.setProperty("butterflys.server", "http://127.0.0.1:1");
        MatchActivity list = open(MatchActivity.class, null);
        assertTrue(toastSays("网络连接失败"));
        assertEquals(View.VISIBLE, list.mLayoutError.getVisibility());

        System.setProperty("butterflys.server", reachable);
        server.reply("20027", MATCHES);
        // Retry must load the list again and hide the error layout.
        list.mBtnAgainLoading.performClick();
        awaitRow(list, R.id.layout, "春季赛");
        assertEquals(View.GONE, list.mLayoutError.getVisibility());
    }

    @Test
    public void myEventsOpenTheDetailWithoutSignUp() throws Exception {
        // My events use pid 1001028 but reuse the same match rows as the public list.
        server.reply("1001028", MATCHES);
        MainActivity main = meTab();
        main.findViewById(R.id.layout_ss).performClick();
        MyEventActivity events = (MyEventActivity) Host.follow(main);
        assertEquals("我的赛事", ((TextView) events.findViewById(R.id.text_topname)).getText().toString());

        awaitRow(events, R.id.layout, "春季赛").performClick();
        Activity detail = Host.follow(events);
        assertTrue(Host.runUntil(() -> detail.findViewById(R.id.btn_macth_jr) != null));
        // Opened from my events, the sign-up button is inflated but GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_macth_jr).getVisibility());
    }

    @Test
    public void noEventsShowTheNoDataView() throws Exception {
        server.reply("1001028", "[{\"result\":1,\"error\":0,\"data\":[]}]");
        MyEventActivity events = open(MyEventActivity.class, null);
        // An empty data array shows the no-data layout; tapping it closes the screen.
        assertTrue(Host.runUntil(() -> events.mLayoutNoData.getVisibility() == View.VISIBLE));
        events.mLayoutNoData.performClick();
        assertTrue(events.isFinishing());
    }

    @Test
    public void pullingMyEventsDownReloadsPageOneWithoutTheLoadingDialog() throws Exception {
        server.reply("1001028", MATCHES);
        MyEventActivity events = open(MyEventActivity.class, null);
        awaitRow(events, R.id.layout, "春季赛");
        // A drag from y=0 to y=600 over 100 ms (down at 0, move at 50, up at 100) counts as a
        // pull-down on the list.
        events.mRecyclerView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
        events.mRecyclerView.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        events.mRecyclerView.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
        // the first load hid the list behind the dialog; a pull keeps it in view
        assertEquals(View.VISIBLE, events.mRecyclerView.getVisibility());
        assertTrue(Host.runUntil(() -> server.requestsFor("1001028").size() > 1));
        // Index 1 is the pull's request, made after the first load; a pull starts again from page
        // 1.
        assertTrue(server.requestsFor("1001028").get(1).contains("\"pageNow\":1"));
    }

    @Test
    public void signingUpToATeamAppointmentDropsItFromTheList() throws Exception {
        server.reply("1001050", YUES);
        server.reply("1001025", OK);
        // as MyReceiver opens it from a push
        Intent intent = new Intent(Host.prepare(), MainTabActivity03.class).putExtra("type", 1);
        MainTabActivity03 yues = open(MainTabActivity03.class, intent);

        // The row at 一号球房 is appointment 11; joining it posts yqID 11 and removes only that row,
        // while 二号球房 stays.
        awaitRow(yues, R.id.layout2, "一号球房").findViewById(R.id.btn_yueqiu).performClick();
        assertTrue(toastSays("报名成功,请在“我-我的约球”中查看"));
        assertTrue(request("1001025").contains("\"yqID\":11"));
        View root = yues.getWindow().getDecorView();
        assertTrue(Host.runUntil(() -> row(root, R.id.layout2, "一号球房") == null));
        assertNotNull(row(root, R.id.layout2, "二号球房"));
    }

    @Test
    public void ongoingGameOpensFromTheMeTabAndCloses() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.layout_ql).performClick();
        Activity ongoing = Host.follow(main);
        assertTrue(ongoing instanceof TheOngOingActivity);
        ongoing.findViewById(R.id.img_btn_back).performClick();
        assertTrue(ongoing.isFinishing());
    }

    /** count appointments from first on: appointment n is at 球房n and has one player, 队员n. */
    private static String yues(int first, int count) {
        StringBuilder rows = new StringBuilder();
        for (int n = first; n < first + count; n++) {
            rows.append(n == first ? "" : ",").append("{\"id\":").append(n).append(",\"status\":3,\"qf_address\":\"球房").append(n)
                    .append("\",\"accomplishTime\":\"2026-12-20 19:00\",\"count\":1,\"maxmember\":4,\"uyqList\":[{\"uname\":\"队员").append(n).append("\"}]}");
        }
        return "[{\"result\":1,\"error\":0,\"data\":[" + rows + "]}]";
    }

    /**
     * On an appointment list showing a full page (10): scrolled to its end it asks for page 2, and
     * after that fails it asks for page 2 again and appends it; a pull then replaces the rows, each
     * showing its own players, and ends, so a second pull asks again.
     */
    private void pagesOnAndPullsDown(Activity screen, String pid) throws Exception {
        // Page 1 must be shown before paging, since the load-more starts from the end of these ten
        // rows.
        awaitRow(screen, R.id.layout2, "球房1");
        RecyclerView list = screen.findViewById(R.id.recyclerview_main03);
        // This accounts for three requests for the pid: page 1, the failed page 2 and page 2
        // again.
        loadsPageTwoAgainAfterItFails(screen, list, pid, yues(11, 10), R.id.layout2, "球房11");

        // The pull's reply, registered before pulling, has two rows so the replaced list is
        // shorter than before.
        server.reply(pid, yues(21, 2));
        list.scrollToPosition(0);
        // The condition never holds, so this only lets 200 ms pass for the scroll to settle before
        // the pull.
        Host.runUntil(() -> false, 200);
        CircleTest.pullDown(list);
        // The fourth request is the pull; its rows must show their own single players, 队员21 and
        // 队员22, with none left over from earlier rows.
        assertTrue(Host.runUntil(() -> server.requestsFor(pid).size() == 4));
        assertEquals("队员21", players(awaitRow(screen, R.id.layout2, "球房21")));
        assertEquals("队员22", players(awaitRow(screen, R.id.layout2, "球房22")));
        CircleTest.pullDown(list);
        // A second pull makes a fifth request, which shows that the first pull finished.
        assertTrue(Host.runUntil(() -> server.requestsFor(pid).size() == 5));
    }

    /**
     * On a list showing page 1: a load-more that fails asks for page 2, and the next one asks for
     * page 2 again and appends its ten rows (pageTwo, holding a row rowId with the given text).
     */
    private void loadsPageTwoAgainAfterItFails(Activity screen, RecyclerView list, String pid, String pageTwo, int rowId,
                                               String text) throws Exception {
        // Counted before loading, so that scrolling to shown - 1 afterwards reaches the end of
        // page 1, where the appended rows start and get laid out.
        int shown = list.getAdapter().getItemCount();
        // The empty string is the failed attempt's reply, and 10 is the number of rows page two
        // adds.
        MainScreenTest.loadMoreAfterAFailure(server, list, pid, "", pageTwo, 10);
        list.scrollToPosition(shown - 1);
        awaitRow(screen, rowId, text);
    }

    /** The names under a row's player heads. */
    private static String players(View row) {
        // Names are joined by single spaces, so a row with one player yields just that name; a
        // stray extra head would add a second word and fail the equality.
        ViewGroup heads = row.findViewById(R.id.layout_userhead);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < heads.getChildCount(); i++) {
            names.append(i == 0 ? "" : " ").append(((TextView) heads.getChildAt(i).findViewById(R.id.text_user_name)).getText());
        }
        return names.toString();
    }

    @Test
    public void appointmentsOpenedWithoutATypePageOnAndAPullShowsEachRowsOwnPlayersAndEnds() throws Exception {
        // Without a type extra the list loads from pid 1001005.
        server.reply("1001005", yues(1, 10));
        // type 0 loads through loadMyCircles
        pagesOnAndPullsDown(open(MainTabActivity03.class, null), "1001005");
    }

    /** count matches from first on: match n is named 赛事n. */
    static String matches(int first, int count) {
        // For example, matches(11, 10) gives ids 11 to 20 named 赛事11 to 赛事20, all with status 1
        // and no rewards.
        StringBuilder rows = new StringBuilder();
        for (int n = first; n < first + count; n++) {
            rows.append(n == first ? "" : ",").append("{\"id\":").append(n).append(",\"competition_name\":\"赛事").append(n)
                    .append("\",\"status\":1,\"rewardlist\":[]}");
        }
        return "[{\"result\":1,\"error\":0,\"data\":[" + rows + "]}]";
    }

    @Test
    public void matchesAskForAFailedPageAgain() throws Exception {
        server.reply("20027", matches(1, 10));
        MatchActivity list = open(MatchActivity.class, null);
        awaitRow(list, R.id.layout, "赛事1");
        loadsPageTwoAgainAfterItFails(list, list.mRecyclerView, "20027", matches(11, 10), R.id.layout, "赛事11");
    }

    @Test
    public void myEventsAskForAFailedPageAgain() throws Exception {
        server.reply("1001028", matches(1, 10));
        MyEventActivity events = open(MyEventActivity.class, null);
        awaitRow(events, R.id.layout, "赛事1");
        loadsPageTwoAgainAfterItFails(events, events.mRecyclerView, "1001028", matches(11, 10), R.id.layout, "赛事11");
    }

    @Test
    public void myAppointmentsPageOnAndAPullShowsEachRowsOwnPlayersAndEnds() throws Exception {
        server.reply("1001007", yues(1, 10));
        pagesOnAndPullsDown(open(MyYueQiuActivity.class, null), "1001007");
    }

    @Test
    public void teamAppointmentsPageOnAndAPullShowsEachRowsOwnPlayersAndEnds() throws Exception {
        server.reply("1001050", yues(1, 10));
        // as MyReceiver opens it from a push
        pagesOnAndPullsDown(open(MainTabActivity03.class, new Intent(Host.prepare(), MainTabActivity03.class).putExtra("type", 1)), "1001050");
    }

    @Test
    public void myAppointmentCancelRemovesIt() throws Exception {
        server.reply("1001007", YUES);
        server.reply("1001054", OK);
        MyYueQiuActivity yues = open(MyYueQiuActivity.class, null);

        View first = awaitRow(yues, R.id.layout2, "一号球房");
        Button cancel = first.findViewById(R.id.btn_yueqiu);
        assertEquals("取消参与", cancel.getText().toString());
        cancel.performClick();
        assertTrue(toastSays("已取消该约球"));
        assertTrue(request("1001054").contains("\"yqID\":11"));
        View root = yues.getWindow().getDecorView();
        assertTrue(Host.runUntil(() -> row(root, R.id.layout2, "一号球房") == null));
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void myAppointmentSignInAtThePlace() throws Exception {
        // 0.0005 degrees of latitude is about 55 m north of the hall at 39.9, 116.4, inside the
        // 200 m limit.
        System.setProperty("baidu.location", "39.9005,116.4");
        server.reply("1001007", YUES);
        server.reply("1001052", OK);
        server.reply("1001053", OK);
        MyYueQiuActivity yues = open(MyYueQiuActivity.class, null);

        View opened = awaitRow(yues, R.id.layout2, "二号球房");
        // The row's parent layout_yue is touched first; the sign-in button is then awaited until
        // it is shown and laid out.
        assertTrue(MainScreenTest.touch(((View) opened.getParent()).findViewById(R.id.layout_yue)));
        Button signIn = opened.findViewById(R.id.btn_yueqiu);
        assertTrue(Host.runUntil(() -> signIn.isShown() && signIn.getHeight() >= signIn.getMinimumHeight()));
        assertEquals("签到", signIn.getText().toString());
        assertTrue(MainScreenTest.touch(signIn));
        assertTrue(toastSays("签到成功"));
        assertTrue(request("1001052").contains("\"yqID\":12"));
        // Signing in posts pid 1001052 with the appointment id and pid 1001053 with yqStatus 2;
        // the row's yqStatus was 1.
        assertTrue(request("1001053").contains("\"yqStatus\":2"));
    }

    @Test
    public void signInFartherThan200MetresIsRefused() throws Exception {
        // 0.01 degrees of latitude is about 1.1 km from the hall, past the 200 m limit, so no
        // sign-in request is sent.
        System.setProperty("baidu.location", "39.91,116.4");
        server.reply("1001007", YUES);
        MyYueQiuActivity yues = open(MyYueQiuActivity.class, null);

        awaitRow(yues, R.id.layout2, "二号球房").findViewById(R.id.btn_yueqiu).performClick();
        assertTrue(toastSays("您当前位置距离球房大于200米，不能签到"));
        assertTrue(server.requestsFor("1001052").isEmpty());
    }

    @Test
    public void myAppointmentNavigatesWithBaiduMap() throws Exception {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the Baidu Map package with the package manager lets the map dialog's Baidu
        // button start navigation.
        shadowOf(Host.prepare().getPackageManager()).installPackage(baidu);
        server.reply("1001007", YUES);
        MyYueQiuActivity yues = open(MyYueQiuActivity.class, null);

        awaitRow(yues, R.id.layout2, "二号球房").findViewById(R.id.text_yue_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_map_baidu).performClick();
        Intent navigation = shadowOf(yues).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigation.getPackage());
        // The destination carries appointment 12's latitude and longitude from YUES.
        assertTrue(navigation.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.9,116.4|name:"));
    }

    @Test
    public void taskBannerOpensTheTaskWhichIsClaimed() throws Exception {
        // jumpMode 1 with type 1 opens the task screen. The image address is on port 1, so it
        // never loads, and the test only needs the banner page.
        server.reply("50000", "[{\"result\":1,\"error\":0,\"data\":[{\"image\":\"http://127.0.0.1:1/a.png\",\"jumpMode\":1,\"type\":1}]}]");
        server.reply("23002", OK);
        Host.prepare();
        // Set before login so the task screen opens in the unclaimed state showing "领取".
        AppStatePrefs.setTaskStatus(1);
        MainActivity main = MainScreenTest.logInToMain(server);
        ViewGroup banner = main.findViewById(R.id.banner);
        assertTrue(Host.runUntil(() -> banner.getChildCount() == 1));
        banner.getChildAt(0).performClick();
        Activity task = Host.follow(main);
        assertTrue(task instanceof TaskDetailsActivity);

        Button button = task.findViewById(R.id.btn_task);
        assertEquals("领取", button.getText().toString());
        button.performClick();
        assertTrue(toastSays("任务领取成功"));
        assertEquals("任务进行中", button.getText().toString());
        assertFalse(button.isEnabled());
        // Claiming moves the stored task status from 1 to 2 and disables the button.
        assertEquals(2, AppStatePrefs.getTaskStatus());
    }

    @Test
    public void completedTaskOffersTheRewardOnce() throws Exception {
        // A device starts each run in a fresh process; here the support library's broadcast manager
        // would still hold the main screens of earlier tests.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Setting the static singleton to null makes the next getInstance build a fresh manager
        // registered only with this test's main screen.
        instance.set(null, null);
        MainActivity main = MainScreenTest.logInToMain(server);
        AppStatePrefs.setTaskStatus(4);
        AppStatePrefs.setFacilityStatus(1);
        // With task status 4 and facility status 1 stored, this broadcast makes the main screen
        // show the reward dialog.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("modification_num"));
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_task) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_task).performClick();
        assertFalse(dialog.isShowing());
        Intent address = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), address.getComponent().getClassName());
        // The reward button opens the address screen with type 1; the 0 default would fail this
        // check if the extra were missing.
        assertEquals(1, address.getIntExtra("type", 0));

        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("modification_num"));
        // Waits 300 ms for any second dialog; the latest dialog staying the same shows the reward
        // is offered only once.
        Host.runUntil(() -> false, 300);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void poolRoomCountsDownAndTheUserReceives() throws Exception {
        server.reply("20033", OK);
        Intent intent = new Intent(Host.prepare(), PoolRoomEquipmentNumActivity.class)
                .putExtra("serial", 42).putExtra("seconds", 3725L);
        PoolRoomEquipmentNumActivity pool = open(PoolRoomEquipmentNumActivity.class, intent);
        assertEquals("42", ((TextView) pool.findViewById(R.id.txt_qg_num)).getText().toString());
        TextView time = pool.findViewById(R.id.txt_time);
        assertTrue(Host.runUntil(() -> "剩余时间：1小时2分钟4秒".equals(time.getText().toString())));

        pool.findViewById(R.id.btn_receive).performClick();
        assertTrue(toastSays("领取成功"));
        assertTrue(pool.isFinishing());
    }

    @Test
    public void poolRoomClosesWhenTheTimeRunsOut() throws Exception {
        Intent intent = new Intent(Host.prepare(), PoolRoomEquipmentNumActivity.class)
                .putExtra("serial", 42).putExtra("seconds", 2L);
        PoolRoomEquipmentNumActivity pool = open(PoolRoomEquipmentNumActivity.class, intent);
        assertTrue(toastSays("已过24小时，订单自动完成"));
        assertTrue(pool.isFinishing());
        assertNull(shadowOf(pool).getNextStartedActivity());
    }
}
