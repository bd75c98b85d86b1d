/*
 * Tests the main screen after a scripted login. logInToMainScreen queues login and circle replies
 * on the server rule, walks splash, register-or-login and login through Host, and builds
 * MainActivity from the intent the login started. Tests then queue replies per request id, switch
 * tabs or open the side menu, and poll the decor view with findText until the expected texts show.
 * Paging is checked by loadMoreAfterAFailure, which reads the logged requests with asksFor to see
 * which page each load-more asked for, and uses the static refusals counter to tell its toasts
 * apart from earlier ones.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.fragment.MainTab02;
import com.example.butterflys.butterflys.fragment.MainTab03;
import com.example.butterflys.butterflys.fragment.MainTab04;
import com.example.butterflys.butterflys.fragment.MainTab05;
import com.example.butterflys.butterflys.fragment.RecruitFragment;
import com.example.butterflys.butterflys.fragment.TeamRankFragment;
import com.example.butterflys.butterflys.service.ImService;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.PostDetailActivity;
import com.example.butterflys.butterflys.ui.WebActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifiers fix a 360 by 1000 dp screen for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MainScreenTest {
    /**
     * Login reply for user 7 with token t-7, sex 0 (checked later as the female icon) and circle
     * 3.
     */
    static final String LOGIN = "[{\"result\":1,\"error\":0,\"data\":{\"user\":{\"id\":7,\"userCode\":77,\"uname\":\"小明\",\"sex\":0,"
            + "\"phone\":13800138000,\"token\":\"t-7\",\"hasCircle\":1},\"circle\":{\"id\":3}}}]";
    /**
     * Details of circle 3, whose name the tabs show once it has loaded.
     */
    static final String CIRCLE = "[{\"result\":1,\"error\":0,\"data\":{\"circle_integeral_rank\":\"5\",\"circle_integeral_value\":\"88\","
            + "\"circle\":{\"id\":3,\"circleName\":\"蝴蝶队\",\"circleIcon\":\"\",\"createCircle\":7,\"circleIntro\":\"打球\","
            + "\"circleTime\":\"2016-05-01\",\"address\":\"北京\"}}}]";

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** From the launcher, through register-or-login and login, to the main screen. */
    static MainActivity logInToMain(StandInServerRule server) throws Exception {
        return logInToMainScreen(server).get();
    }

    /** As logInToMain, kept as the main screen's controller, so a test can leave it and come back. */
    static ActivityController<MainActivity> logInToMainScreen(StandInServerRule server) throws Exception {
        // Both replies are queued before the launcher starts, so they are in place whenever these
        // requests go out.
        server.reply("1001001", LOGIN);
        server.reply("1001003", CIRCLE);
        Activity splash = Host.startLauncher();
        // The splash screen starts the next screen only after some time, so the looper is pumped
        // until it does.
        assertTrue(Host.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        Activity choice = Host.follow(splash);
        choice.findViewById(R.id.btn_or_login).performClick();
        Activity login = Host.follow(choice);
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.email_sign_in_button).performClick();
        assertTrue(Host.runUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        // Built from the login's own started intent and returned as a controller, so a caller can
        // pause and resume the screen.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    /** The window draws the frames of 0.8 s, as the screen does, so pagers and drawers settle where they go. */
    static void settle(View view) {
        // Draws into one bitmap the size of the root, 40 frames 20 ms apart (800 ms in all),
        // moving the main looper's clock on before each frame.
        View root = view.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(frame);
        }
    }

    /**
     * A finger's tap on the middle of the view, once the window has settled, sent to the window as the
     * screen sends it, so it reaches whatever is drawn there; false when the view is not on screen.
     */
    static boolean touch(View view) {
        // Hidden or zero-sized views can't be hit, so false is returned and no events are sent.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        settle(view);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner, and half the size is added to aim at the
        // centre; for example, a 100×40 view at (20, 300) is tapped at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up, 50 ms apart, both go to the root, so normal touch dispatch picks whatever
        // view is under the point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs anything the tap posted, such as click handlers.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * Builds a successful reply holding count posts numbered from first; for example, posts(11, 3)
     * gives ids p11 to p13, with titles ending in the same numbers, all in circle 3.
     */
    private static String posts(int first, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            rows.append(i == first ? "" : ",").append("{\"newTopicPojo\":{\"id\":\"p").append(i).append("\",\"userID\":9,\"userName\":\"阿强\",")
                    .append("\"title\":\"帖子").append(i).append("\",\"content\":\"内容\",\"createTime\":\"2016-05-01 10:00:00\",\"postType\":1,")
                    .append("\"status\":0,\"imageUrl\":\"\",\"compress_image_url\":\"\"},\"circlePojo\":{\"id\":3,\"circleName\":\"蝴蝶队\",\"circleIcon\":\"\"}}");
        }
        return "[{\"result\":1,\"error\":0,\"data\":[" + rows + "]}]";
    }

    /** A reply that fails the request (result 0) with this message, shown as a toast. */
    static String fail(String message) {
        return "[{\"result\":0,\"error\":0,\"error_message\":\"" + message + "\"}]";
    }

    /** Whether this logged request asked for this page. */
    static boolean asksFor(String request, int page) {
        // Both endings are checked so that page 1 does not match a request for page 10:
        // "pageNow":1, and "pageNow":1} match, while "pageNow":10, does not.
        return request.contains("\"pageNow\":" + page + ",") || request.contains("\"pageNow\":" + page + "}");
    }

    /** How many of these logged requests asked for this page. */
    static long asking(List<String> requests, int page) {
        return requests.stream().filter(r -> asksFor(r, page)).count();
    }

    /**
     * Counts refusals across calls, so each refusal text is new and ShadowToast.showedToast cannot
     * match a toast left from an earlier call.
     */
    private static int refusals;

    /**
     * On a list showing page 1 (its requests are those under pid holding part): a load-more that the
     * server refuses asks for page 2, and the next one, answered with nextPage, asks for page 2 again
     * and appends its added rows.
     */
    static void loadMoreAfterAFailure(StandInServerRule server, RecyclerView list, String pid, String part,
                                      String nextPage, int added) throws Exception {
        // Re-reads the log on each call and keeps only the requests under pid that contain part;
        // an empty part keeps them all.
        Supplier<List<String>> asked = () -> server.requestsFor(pid).stream().filter(r -> r.contains(part)).collect(Collectors.toList());
        // Baselines taken before acting: the two load-mores must add exactly two requests, and the
        // list must grow by exactly added rows.
        int before = asked.get().size(), rows = list.getAdapter().getItemCount();
        String refusal = "第2页没拿到" + ++refusals;
        server.reply(pid, fail(refusal));
        scrollToEnd(list);
        // Waits for this call's refusal toast together with exactly one new request, which must be
        // for page 2.
        assertTrue(refusal, Host.runUntil(() -> ShadowToast.showedToast(refusal) && asked.get().size() == before + 1));
        assertTrue(asked.get().get(before), asksFor(asked.get().get(before), 2));
        server.reply(pid, nextPage);
        scrollToEnd(list);
        // After the refusal, the second load-more must again ask for page 2 and, once answered,
        // grow the list by added rows.
        assertTrue(refusal, Host.runUntil(() -> asked.get().size() == before + 2 && list.getAdapter().getItemCount() == rows + added));
        assertTrue(asked.get().get(before + 1), asksFor(asked.get().get(before + 1), 2));
    }

    private static int rows(View root, int recyclerId) {
        RecyclerView list = (RecyclerView) root.findViewById(recyclerId);
        // Zero while the list or its adapter is not there yet, so callers can poll before the page
        // is built.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View findText(View view, String text) {
        // Only shown views match, so texts on pages not displayed are skipped; the first match in
        // depth-first order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mainScreenShowsItsTabsListsAndSwitchesTabs() throws Exception {
        // Replies for each tab are queued before login, so they are in place whenever a tab asks
        // for them.
        server.reply("1006001", posts(1, 2));
        String ranks = "[{\"ID\":\"1\",\"circleName\":\"甲队\",\"uname\":\"甲\",\"sex\":\"0\",\"circleIcon\":\"\",\"rankNum\":1,\"isCaptain\":\"0\",\"successPercent\":\"50\"},"
                + "{\"ID\":\"2\",\"circleName\":\"乙队\",\"uname\":\"乙\",\"sex\":\"1\",\"circleIcon\":\"\",\"rankNum\":2,\"isCaptain\":\"1\",\"successPercent\":\"40\"}]";
        server.reply("20001", "[{\"result\":1,\"error\":0,\"data\":{\"circle_integeral_rank\":" + ranks
                + ",\"user_liveness_rank\":" + ranks + "}}]");
        server.reply("1001016", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"username\":\"阿强\",\"url\":\"\"},"
                + "{\"id\":2,\"username\":\"阿珍\",\"url\":\"\"}]}]");
        MainActivity main = logInToMain(server);
        View root = main.getWindow().getDecorView();
        ViewPager pager = (ViewPager) main.findViewById(R.id.id_content);

        assertTrue(Host.runUntil(() -> findText(root, "帖子1") != null && findText(root, "帖子2") != null));
        assertEquals(0, pager.getCurrentItem());
        // Logging in to the main screen also starts ImService.
        assertEquals(ImService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        main.findViewById(R.id.main_tab02).performClick();
        // A bottom-tab click moves the pager at once: tab02 is item 1 and tab03 is item 2.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.runUntil(() -> findText(root, "甲队") != null && findText(root, "乙队") != null));

        main.findViewById(R.id.main_tab03).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(Host.runUntil(() -> findText(root, "蝴蝶队") != null));
        assertTrue(Host.runUntil(() -> findText(root, "阿珍") != null));
    }

    @Test
    public void piazzaShowsBannerAndPostsOpensThemAndPages() throws Exception {
        // Ten posts on page 1; the load-more below then appends three more, posts(11, 3).
        server.reply("1006001", posts(1, 10));
        // Two banner items: the first has jumpMode 2 and a link, and the second has jumpMode 1 and
        // a type.
        server.reply("50000", "[{\"result\":1,\"error\":0,\"data\":[{\"image\":\"http://127.0.0.1:1/a.png\",\"jumpMode\":2,"
                + "\"explain\":\"活动\",\"link\":\"http://127.0.0.1:1/a\"},{\"image\":\"http://127.0.0.1:1/b.png\",\"jumpMode\":1,\"type\":6}]}]");
        MainActivity main = logInToMain(server);
        View root = main.getWindow().getDecorView();
        View banner = main.findViewById(R.id.banner);
        // Waits for the banner to show both items.
        assertTrue(Host.runUntil(() -> banner.isShown() && ((ViewGroup) banner).getChildCount() == 2));
        assertTrue(Host.runUntil(() -> findText(root, "帖子1") != null));

        ((ViewGroup) banner).getChildAt(0).performClick();
        // Clicking the first item passes its link to WebActivity as the urls extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/a", web.getStringExtra("urls"));

        View row = findText(root, "帖子1");
        // The title text is not clickable itself; climbing its parents finds the row view that
        // holds the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // A row's click carries its post's id, p1 for the first post.
        assertEquals("p1", post.getStringExtra("id"));

        // load more: the list scrolled to its end asks for page 2; when that fails, the next
        // load-more asks for page 2 again and appends it
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview_piazza);
        loadMoreAfterAFailure(server, list, "1006001", "", posts(11, 3), 3);

        // pull to refresh: a drag down from the top asks for page 1 again
        list.scrollToPosition(0);
        // Lets the list lay out at the top before the drag.
        Host.runUntil(() -> false, 200);
        // Count before the drag; the request at this index is the first one sent after it.
        int asked = server.requestsFor("1006001").size();
        // A drag from y 0 down to y 600 over 100 ms, given straight to the list's onTouchEvent.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 600, 0));
        int refreshAt = asked;
        assertTrue(Host.runUntil(() -> server.requestsFor("1006001").size() > refreshAt));
        // A refresh starts again from page 1.
        assertTrue(server.requestsFor("1006001").get(refreshAt).contains("\"pageNow\":1"));
    }

    /** Scrolls the list to its end, where it asks for its next page. */
    static void scrollToEnd(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.runUntil(() -> false, 200);
        // After 200 ms of looper time for layout, an idle scroll state is reported to the list
        // itself, as at the end of a fling.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void comingBackToTheMainScreenReloadsPageOneOfTheRecruitsAndTheTeamRank() throws Exception {
        StringBuilder recruits = new StringBuilder();
        StringBuilder ranks = new StringBuilder();
        // Ten recruits and ten team ranks, each naming 队1 to 队10; the recruit rows read 招募1
        // onward.
        for (int i = 1; i <= 10; i++) {
            recruits.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"circleId\":").append(i)
                    .append(",\"circleName\":\"队").append(i).append("\",\"recruitInfo\":\"招募").append(i).append("\"}");
            ranks.append(i == 1 ? "" : ",").append("{\"ID\":\"").append(i).append("\",\"circleName\":\"队").append(i)
                    .append("\",\"uname\":\"甲\",\"sex\":\"0\",\"isCaptain\":\"0\",\"successPercent\":\"50\"}");
        }
        server.reply("24001", "[{\"result\":1,\"error\":0,\"data\":[" + recruits + "]}]");
        server.reply("20001", "[{\"result\":1,\"error\":0,\"data\":{\"circle_integeral_rank\":[" + ranks
                + "],\"user_liveness_rank\":[" + ranks + "]}}]");
        ActivityController<MainActivity> screen = logInToMainScreen(server);
        MainActivity main = screen.get();
        View root = main.getWindow().getDecorView();
        // Selects the recruit page inside MainTab02 through its third radio button.
        PostTest.page(main, MainTab02.class).findViewById(R.id.radio_button03).performClick();
        assertTrue(Host.runUntil(() -> findText(root, "招募1") != null));
        // a failed page 2 is asked for again by the next load-more, which appends it
        loadMoreAfterAFailure(server, PostTest.page(main, RecruitFragment.class).findViewById(R.id.recyclerview_recruit),
                "24001", "", "[{\"result\":1,\"error\":0,\"data\":[" + recruits + "]}]", 10);
        // Clicking tab02 again shows the team rank page, whose first row is looked up next.
        main.findViewById(R.id.main_tab02).performClick();
        assertTrue(Host.runUntil(() -> PostTest.textView(PostTest.page(main, TeamRankFragment.class), "队1") != null));
        // Only rank requests with rankType 4 count as the team rank's, because other rank requests
        // go under the same 20001.
        loadMoreAfterAFailure(server, PostTest.page(main, TeamRankFragment.class).findViewById(R.id.recyclerview_teamrank),
                "20001", "\"rankType\":4", "[{\"result\":1,\"error\":0,\"data\":{\"circle_integeral_rank\":[" + ranks
                        + "],\"user_liveness_rank\":[" + ranks + "]}}]", 10);

        // Counts taken before pausing; the entries at these indexes are the first requests sent on
        // coming back.
        int recruitsAsked = server.requestsFor("24001").size();
        int ranksAsked = teamRanks().size();
        // Pausing and resuming the main screen must reload page 1 of both lists.
        screen.pause().resume();
        assertTrue(Host.runUntil(() -> server.requestsFor("24001").size() > recruitsAsked && teamRanks().size() > ranksAsked));
        assertTrue(server.requestsFor("24001").get(recruitsAsked).contains("\"pageNow\":1"));
        assertTrue(teamRanks().get(ranksAsked).contains("\"pageNow\":1"));
    }

    @Test
    public void matchTabAsksAgainForAFailedPageAndItsRetryForTheFirstPage() throws Exception {
        // With result -1 the match list fails to load, and the retry button shows.
        server.reply("20027", "[{\"result\":-1,\"error\":0,\"error_message\":\"断网一\"}]");
        MainActivity main = logInToMain(server);
        main.findViewById(R.id.main_tab02).performClick();
        // The third radio button of MainTab05 brings up MainTab04, the page holding the match
        // list.
        PostTest.page(main, MainTab05.class).findViewById(R.id.radio_button03).performClick();
        View tab = PostTest.page(main, MainTab04.class);
        View retry = tab.findViewById(R.id.btn_again_loading);
        assertTrue(Host.runUntil(retry::isShown));
        // a failed retry does not move the page: the next retry still asks for page 1
        server.reply("20027", "[{\"result\":-1,\"error\":0,\"error_message\":\"断网二\"}]");
        retry.performClick();
        // The failed retry shows its toast and leaves the retry button shown.
        assertTrue(Host.runUntil(() -> ShadowToast.showedToast("断网二") && retry.isShown()));
        server.reply("20027", MatchTest.matches(1, 10));
        retry.performClick();
        assertTrue(Host.runUntil(() -> findText(tab, "赛事1") != null));
        // Three page-1 requests: the first load and both retries, so the failed retry did not move
        // on to page 2.
        assertTrue(Host.runUntil(() -> asking(server.requestsFor("20027"), 1) == 3));

        // a failed page 2 is asked for again by the next load-more, which appends it
        loadMoreAfterAFailure(server, tab.findViewById(R.id.recyclerview_match), "20027", "", MatchTest.matches(11, 3), 3);
    }

    @Test
    public void caiCaiAsksAgainForAFailedPage() throws Exception {
        // Ten comment rows, given again below as the next page.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"postId\":").append(i).append(",\"comment_user_name\":\"老王\",")
                    .append("\"comment_content\":\"评论").append(i).append("\",\"comment_time\":\"08:20\"}");
        }
        String page = "[{\"result\":1,\"error\":0,\"data\":[" + rows + "]}]";
        server.reply("1006013", page);
        Activity caiCai = PostTest.sideMenu(logInToMain(server), R.id.cehua_layout02);
        View root = caiCai.getWindow().getDecorView();
        // ten rows, besides the list's header and foot rows
        assertTrue(Host.runUntil(() -> rows(root, R.id.recyclerview_caicai) > 10));
        loadMoreAfterAFailure(server, root.findViewById(R.id.recyclerview_caicai), "1006013", "", page, 10);
    }

    /** The team rank's requests, among the rank requests. */
    private List<String> teamRanks() {
        return server.requestsFor("20001").stream().filter(r -> r.contains("\"rankType\":4")).collect(Collectors.toList());
    }

    @Test
    public void sideMenuOpensAndItsItemsStartTheirScreens() throws Exception {
        MainActivity main = logInToMain(server);
        main.findViewById(R.id.main_tab03).performClick();
        // Waits until tab03 shows the circle name before opening the drawer from its head image.
        assertTrue(Host.runUntil(() -> findText(main.getWindow().getDecorView(), "蝴蝶队") != null));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.sdview_head_img).performClick();
        // the drawer slides open as frames are drawn; computeScroll is a frame's step
        assertTrue(Host.runUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(main.findViewById(R.id.layout_c));
        }));

        // items and screens are parallel arrays: each item's click must start the screen at the
        // same index.
        int[] items = {R.id.cehua_layout02, R.id.cehua_layout03, R.id.cehua_layout04, R.id.cehua_layout05,
                R.id.cehua_layout06, R.id.cehua_layout08, R.id.cehua_layout14};
        String[] screens = {"CaiCaiActivity", "WorldToSpeakActivity", "EstablishQuanActivity", "FriendManageActivity",
                "QuanSettingUserListActivity", "QrcodeActivity", "RecruitReleaseActivity"};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Gives the click's work 200 ms of looper time before reading the started intent.
            Host.runUntil(() -> false, 200);
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(next.getComponent().getClassName().endsWith(".ui." + screens[i]));
            // follow takes the intent off the queue, so the next peek sees only the next item's
            // screen.
            Host.follow(main);
        }
    }

    @Test
    public void meTabShowsTheUsersFiguresAndOpensItsEntries() throws Exception {
        // Gold 34, silver 12 and integral 56 go to txt_ye, txt_yb and txt_jf; only the day part of
        // vip_time_limit is shown after the label.
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"id\":7,\"silver\":12,\"gold\":34,\"integral\":56,"
                + "\"if_vip\":1,\"vip_time_limit\":\"2027-01-31 00:00:00\",\"modification_num\":1}}]");
        MainActivity main = logInToMain(server);
        main.findViewById(R.id.main_tab04).performClick();
        // Polls until gold shows, then reads the other figures, which are filled from the same
        // reply.
        assertTrue(Host.runUntil(() -> "34".equals(((TextView) main.findViewById(R.id.txt_ye)).getText().toString())));
        assertEquals("12", ((TextView) main.findViewById(R.id.txt_yb)).getText().toString());
        assertEquals("56", ((TextView) main.findViewById(R.id.txt_jf)).getText().toString());
        assertEquals("VIP到期时间 2027-01-31", ((TextView) main.findViewById(R.id.txt_ifvip)).getText().toString());
        // the login's sex 0 is a woman (0 女 1 男): the female icon
        ImageView sex = (ImageView) PostTest.page(main, MainTab03.class).findViewById(R.id.img_sex);
        assertEquals(R.mipmap.img_femaleparent, shadowOf(sex.getDrawable()).getCreatedFromResId());

        int[] entries = {R.id.layout_ye, R.id.layout_jf, R.id.layout_hyzx, R.id.btn_layout_user, R.id.btn_hongbao,
                R.id.layout_userjf, R.id.layout_tjyj, R.id.layout_xx, R.id.layout_gz, R.id.layout_sb, R.id.layout_ss,
                R.id.img_saosao, R.id.img_config};
        String[] screens = {"GoldActivity", "MyPointsListActivity", "VipActivity", "UserUpdataActivity", "RedPacketActivity",
                "UserIntegralActivity", "RecommendActivity", "MyNewsActivity", "AttentionActivity", "MyEquipmentActivity",
                "MyEventActivity", "CaptureActivity", "SettingActivity"};
        // No looper time is given here, unlike in the side-menu test, so each entry must start its
        // screen within the click itself.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertNotNull(screens[i], next);
            assertTrue(screens[i], next.getComponent().getClassName().endsWith(".ui." + screens[i]));
            // Building each started screen must also succeed.
            assertNotNull(screens[i], Host.follow(main));
        }
    }
}
