/*
 * Exercises the team screens under Robolectric: each test logs a user in through preferences, sets
 * the server's replies per request id, then launches the app from its launcher or builds one
 * screen directly. It taps through views and checks what the screens show and the JSON the app
 * posted. openMain, tab and sideMenu reach the main screen's fragments and drawer; row and textsOf
 * find list rows by text; answerPicture plays gallery and cropper. Replies must be set before the
 * screen requesting them loads, and the logged-in id against the circle's creator decides whether
 * the user is leader or member.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.butterflys.butterflys.fragment.MainTab01;
import com.example.butterflys.butterflys.fragment.MainTab02;
import com.example.butterflys.butterflys.fragment.MainTab05;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.ui.ApplyJoinQuanActivity;
import com.example.butterflys.butterflys.ui.EstablishQuanActivity;
import com.example.butterflys.butterflys.ui.FriendListActivity;
import com.example.butterflys.butterflys.ui.FriendManageActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MyQuanQuanActivity;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.ui.QuanNoticeActivity;
import com.example.butterflys.butterflys.ui.QuanSettingUserListActivity;
import com.example.butterflys.butterflys.ui.SearchActivity;
import com.example.butterflys.butterflys.ui.TransferQuanActivity;
import com.example.butterflys.butterflys.widget.listview.ContactItem;
import com.example.butterflys.butterflys.widget.listview.SideBar;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    /**
     * Answers the app's requests with replies set per request id through reply(), and records each
     * posted body so requestsFor(id) shows what the app sent.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Smallest success reply: result 1, error 0 and an empty data object, used where a screen only
     * looks for success.
     */
    private static final String OK = "[{\"result\":1,\"error\":0,\"data\":{}}]";

    private Application app;

    /**
     * Runs before each test: user 7 with token and user code 77 is logged in and any saved team is
     * cleared. A test therefore starts with no team unless it calls inCircle or launches against
     * circleOf.
     */
    @Before
    public void loggedIn() {
        app = Host.prepare();
        LoginPrefs.saveId(7);
        LoginPrefs.saveUserToken("t-7");
        LoginPrefs.saveUserCode("77");
        MyQuanPrefs.clearMyQuan();
        // The main screen's tabs initialize Fresco before a circle screen can be opened.
        Fresco.initialize(app);
    }

    /**
     * Writes the team into preferences with no server call, for screens built on their own that
     * read the current team from there.
     */
    private static void inCircle(long id, long owner) {
        MyQuanPrefs.setId(id);
        MyQuanPrefs.setCircleName("蝴蝶战队");
        MyQuanPrefs.setCreateCircle(owner);
    }

    /**
     * An empty data object means no team: after such a launch the team tab shows btn_cj, as the
     * quit step at the end of the member test checks.
     */
    private static final String NO_CIRCLE = "[{\"result\":1,\"error\":0,\"data\":{}}]";

    /**
     * Launch reply for team 3 with 3 members and rank 5. leader becomes createCircle: passing the
     * logged-in id (7, or 1 after saveId(1)) makes the user the creator, and any other id makes
     * them a plain member.
     */
    private static String circleOf(long leader) {
        return "[{\"result\":1,\"error\":0,\"data\":{\"circle_integeral_rank\":\"5\",\"circle_r_count\":3,\"circle\":{\"id\":3,"
                + "\"circleName\":\"蝴蝶战队\",\"circleIcon\":\"\",\"createCircle\":" + leader + ",\"circleIntro\":\"每周六晚上一起打台球\","
                + "\"circle_number\":1003,\"circleTime\":\"2026-05-01\",\"address\":\"北京\"}}}]";
    }

    /** The app started from its launcher by the logged-in user, whose team the server describes by circle. */
    private MainActivity openMain(String circle) throws Exception {
        // Set before the launch because the main screen sends this request while it starts.
        server.reply("1001003", circle);
        // getNextStartedActivity removes one recorded start per call, so the empty loop drains
        // starts left by earlier launches. Otherwise the peek below could see an old intent
        // instead of the splash's.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before this launch are done with
        }
        Activity splash = Host.startLauncher();
        // peek leaves the intent in place so follow can still take it.
        assertTrue(Host.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        MainActivity main = (MainActivity) Host.follow(splash);
        // The launch request having gone out shows the main screen has begun loading the team.
        assertTrue(Host.runUntil(() -> server.requestsFor("1001003").size() > 0));
        // With a condition that never holds, the call returns only after its 300 ms limit, letting
        // the reply reach the tabs; its result is not needed.
        Host.runUntil(() -> false, 300);
        return main;
    }

    /** The view of the main screen's tab of the given type. */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // Only fragments already added to the support manager are searched, so a tab must have
        // been shown before its view can be found. If none matches, the error names the fragment
        // type.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Opens the side menu from the team tab and taps one of its items. */
    private static void sideMenu(MainActivity main, int item) throws InterruptedException {
        // Showing the team tab first makes sure MainTab01 exists, since its head image opens the
        // drawer.
        main.findViewById(R.id.main_tab03).performClick();
        tab(main, MainTab01.class).findViewById(R.id.sdview_head_img).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertTrue(Host.runUntil(() -> {
            // Each pass calls computeScroll so the drawer's settling scroll moves forward until
            // layout_c counts as open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(main.findViewById(R.id.layout_c));
        }));
        main.findViewById(item).performClick();
        // Not asserted: some items, such as the quit button, open a dialog rather than a screen,
        // so the wait then just ends after 500 ms.
        Host.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 500);
    }

    /** Whether a toast with this text shows (other screens' toasts may come after it). */
    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Taps the positive button of the newest dialog, which must be a support AlertDialog or the
     * cast throws.
     */
    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The phone's contacts, as the contacts provider hands them out: name, number, photo id, contact id. */
    public static class Contacts extends ContentProvider {
        static final Object[][] ROWS = {
                {"张伟", "138 0013 8001", 0L, 1L}, {"李娜", "+86 139 0013 8002", 0L, 2L},
                {"Alice", "13700138003", 0L, 3L}, {"王芳", "110", 0L, 4L}, {"赵敏", "13600138005", 0L, 5L},
                {"陈静", "13500138006", 0L, 6L}, {"刘洋", "13400138007", 0L, 7L}, {"杨光", "13300138008", 0L, 8L},
                {"黄磊", "13200138009", 0L, 9L}, {"周杰", "13100138010", 0L, 10L}, {"吴凡", "15000138011", 0L, 11L},
                {"徐静", "15100138012", 0L, 12L}, {"孙丽", "15200138013", 0L, 13L}, {"马云", "15300138014", 0L, 14L}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection, so it must name four
            // columns in the order name, number, photo id, contact id; MatrixCursor rejects rows
            // whose length differs from its column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void friendListSortsContactsByPinyinJumpsToALetterAndInvites() throws Exception {
        // Registering under the contacts authority makes the friend list read ROWS rather than an
        // empty contacts store.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        server.reply("1001030", OK);
        MainActivity main = openMain(circleOf(7));
        main.findViewById(R.id.main_tab03).performClick();
        tab(main, MainTab01.class).findViewById(R.id.img_top_right08).performClick();
        FriendListActivity list = (FriendListActivity) Host.follow(main);
        // The adapter appears only once the contacts have been read and sorted, so the wait guards
        // every later access to the list.
        assertTrue(Host.runUntil(() -> list.sortListView.getAdapter() != null));

        ListView view = list.sortListView;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.append(((ContactItem) view.getAdapter().getItem(i)).getName()).append(' ');
        }
        // Thirteen names come from fourteen rows: the contact whose number is 110 is left out. The
        // rest sort by the pinyin of their first character, with Alice under A.
        assertEquals("Alice 陈静 黄磊 李娜 刘洋 马云 孙丽 吴凡 徐静 杨光 张伟 赵敏 周杰 ", names.toString());

        SideBar bar = list.sideBar;
        // 11.5/27 of the height is the middle of the twelfth of 27 equal slots. The test expects
        // that slot to be L, and the list to start at index 3, the first name whose pinyin begins
        // with L.
        float y = bar.getHeight() * (11.5f / 27);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        Host.runUntil(() -> false, 200);
        assertEquals("L", list.dialog.getText().toString());
        assertEquals(3, view.getFirstVisiblePosition());

        // After the jump, children 0 and 1 are the rows at indexes 3 and 4, the two L names, so
        // those two friends are ticked.
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        list.mTopRight.performClick();
        confirmLatestDialog();
        assertTrue(toastSays("好友邀请发送成功"));
        // The first ticked number, +86 139 0013 8002, is posted as 13900138002 with prefix and
        // spaces removed. The two numbers are joined by a comma in list order.
        assertTrue(server.requestsFor("1001030").get(0).contains("\"firendPhones\":\"13900138002,13400138007\""));
        // A successful invite closes the screen.
        assertTrue(list.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Answers the picture request the activity made last, as the gallery or the cropper would: a cropper writes its output first. */
    private static void answerPicture(Activity activity, Intent result) throws IOException {
        // Takes the most recent startActivityForResult off the queue, so two calls answer two
        // requests in the order the activity made them.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the cropper's intent carries an output uri; writing three bytes there gives the
        // activity a file to read when the result arrives.
        if (output != null) {
            Files.write(new File(output.getPath()).toPath(), new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // Idling the main looper lets the result handling, including any upload it starts, run
        // before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createACircleWithAPhotoThenEditItAndSetItsNotice() throws Exception {
        // The upload reply's imageUrl is what the create request must later post as iconUrl.
        server.reply("1000602", "[{\"result\":1,\"error\":0,\"data\":[{\"imageUrl\":\"http://img/q3.png\",\"compress_image_url\":\"http://img/q3s.png\"}]}]");
        server.reply("1001006", "[{\"result\":1,\"error\":0,\"data\":{\"id\":3,\"circleName\":\"蝴蝶战队\",\"circleIntro\":\"每周六晚上一起打台球\","
                + "\"circleIcon\":\"http://img/q3.png\",\"createCircle\":7,\"circle_number\":1003}}]");
        server.reply("1001017", OK);
        server.reply("1001012", OK);
        MainActivity noTeam = openMain(NO_CIRCLE);
        noTeam.findViewById(R.id.main_tab03).performClick();
        tab(noTeam, MainTab01.class).findViewById(R.id.btn_cj).performClick();
        Activity establish = Host.follow(noTeam);
        type(establish, R.id.edit_establish, "蝴蝶战队");
        type(establish, R.id.edit_brief_introduction, "每周六晚上一起打台球");
        type(establish, R.id.edit_number, "A1B2");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        establish.findViewById(R.id.btn_img_head).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        shadowOf(choices).performItemClick(1);
        File picked = File.createTempFile("pick", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // Item 1 of the photo dialog leads to two picture requests. The first is answered with the
        // picked file as data, the second with an empty intent, because answerPicture has already
        // written the cropper's output.
        answerPicture(establish, new Intent().setData(Uri.fromFile(picked)));
        answerPicture(establish, new Intent());
        // Exactly one upload must have gone out for the cropped picture; the 300 ms after it let
        // the url reach the screen before creating.
        assertTrue(Host.runUntil(() -> server.requestsFor("1000602").size() == 1));
        Host.runUntil(() -> false, 300);

        establish.findViewById(R.id.btn_establish).performClick();
        assertTrue(toastSays("圈子创建成功"));
        String posted = server.requestsFor("1001006").get(0);
        assertTrue(posted, posted.contains("\"iconUrl\":\"http://img/q3.png\"") && posted.contains("\"circleName\":\"蝴蝶战队\"")
                && posted.contains("\"authCode\":\"A1B2\""));
        // The saved team id comes from id 3 in the create reply.
        assertEquals(3L, (long) MyQuanPrefs.getId());
        assertTrue(establish.isFinishing());

        // Relaunching with circleOf(7) makes the logged-in user the creator, and cehua_layout04
        // opens the editor filled with the team's name.
        MainActivity leader = openMain(circleOf(7));
        sideMenu(leader, R.id.cehua_layout04);
        Activity editor = Host.follow(leader);
        assertEquals("蝴蝶战队", ((EditText) editor.findViewById(R.id.edit_establish)).getText().toString());
        type(editor, R.id.edit_brief_introduction, "周六周日都打球");
        editor.findViewById(R.id.btn_establish).performClick();
        assertTrue(toastSays("圈子修改成功"));
        assertTrue(server.requestsFor("1001017").get(0).contains("\"circleIntro\":\"周六周日都打球\""));
        // A successful edit also writes the new intro into MyQuanPrefs.
        assertEquals("周六周日都打球", MyQuanPrefs.getCircleIntro());

        // Nothing in the app starts the notice screen; it is opened as a plain start would.
        Activity notice = Robolectric.buildActivity(QuanNoticeActivity.class, new Intent(app, QuanNoticeActivity.class)).setup().get();
        type(notice, R.id.edit_quannotice, "本周六比赛");
        notice.findViewById(R.id.btn_quannotice).performClick();
        assertTrue(toastSays("公告修改成功"));
        // The posted notice is fourteen digits followed directly by the typed text. The circle id
        // 3 comes from the prefs the create step saved.
        assertTrue(server.requestsFor("1001012").get(0).matches(".*\"circleNotice\":\"\\d{14}本周六比赛\".*"));
        assertTrue(server.requestsFor("1001012").get(0).contains("\"circleID\":3"));
    }

    /** The piazza tab's second page offers the team search. */
    private static Activity openSearch(MainActivity main) throws Exception {
        // The third radio button's page is checked and given 200 ms to show, since btn_img is
        // tapped next.
        View piazza = tab(main, MainTab02.class);
        ((RadioButton) piazza.findViewById(R.id.radio_button03)).setChecked(true);
        Host.runUntil(() -> false, 200);
        piazza.findViewById(R.id.btn_img).performClick();
        Activity search = Host.follow(main);
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    /** The row of the list that shows the given text, once the list shows it. */
    private static View row(Activity activity, int listId, String text) throws InterruptedException {
        return row(activity.getWindow().getDecorView(), listId, text);
    }

    private static View row(View screen, int listId, String text) throws InterruptedException {
        // Only children the RecyclerView has laid out are scanned, so an off-screen row is not
        // found until scrolled into view. found is a one-slot array because the lambda cannot
        // assign a local.
        RecyclerView list = screen.findViewById(listId);
        View[] found = new View[1];
        // The failure message is the text sought, which names the missing row.
        assertTrue(text, Host.runUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (textsOf(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    @Test
    public void searchByNumberApplyToJoinTheOwnerApprovesAndMyCirclesListThem() throws Exception {
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":3,\"circleName\":\"蝴蝶战队\",\"circleIntro\":\"每周六晚上一起打台球\","
                + "\"circle_number\":1003,\"circle_r_count\":12,\"circle_integeral_rank\":3}]}]");
        server.reply("1001008", OK);
        LoginPrefs.saveUname("小明");
        // The user has no team, so the search row offers to apply rather than to follow.
        Activity search = openSearch(openMain(NO_CIRCLE));
        type(search, R.id.edit_search, "1003");
        search.findViewById(R.id.text_topname_right).performClick();
        View found = row(search, R.id.recyclerview_search, "蝴蝶战队");
        assertTrue(server.requestsFor("1001011").get(0).contains("\"circle_number\":\"1003\""));
        // circle_r_count 12 and circle_integeral_rank 3 from the search reply fill the summary
        // line.
        assertEquals("成员 12     排名 No.3", ((TextView) found.findViewById(R.id.txt_xinxi)).getText().toString());
        Button join = found.findViewById(R.id.btn_sqjr);
        assertEquals("申请加入", join.getText().toString());
        join.performClick();
        Activity apply = Host.follow(search);
        apply.findViewById(R.id.btn_applyjoinquan).performClick();
        assertTrue(toastSays("申请发送成功"));
        String asked = server.requestsFor("1001008").get(0);
        // The application text is built from the user name saved above and the team name from the
        // search row.
        assertTrue(asked, asked.contains("\"circleID\":3") && asked.contains("我是 小明,关注您的战队很久了，希望能加入【蝴蝶战队】战队"));

        // Switching the saved id to 1 and launching with circleOf(1) turns the same device into
        // the team's creator for the approval part.
        LoginPrefs.saveId(1);
        MainActivity leader = openMain(circleOf(1));
        server.reply("1001009", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":21,\"userID\":7,\"circleId\":3,\"uname\":\"小明\","
                + "\"apply_to_join_content\":\"我想加入\",\"apply_to_join_status\":0,\"sex\":1}]}]");
        server.reply("1001010", OK);
        sideMenu(leader, R.id.cehua_layout06);
        Activity applications = Host.follow(leader);
        // Tapping the row's layout opens the detail screen, unlike the next test, which approves
        // inside the row.
        row(applications, R.id.quan_user_recyclerview, "我想加入").findViewById(R.id.layout).performClick();
        Activity detail = Host.follow(applications);
        assertEquals("我想加入", ((TextView) detail.findViewById(R.id.item_text_content)).getText().toString());
        detail.findViewById(R.id.btn_userlist_yes).performClick();
        assertTrue(toastSays("您已同意【小明】的申请"));
        String review = server.requestsFor("1001010").get(0);
        // The review posts status 1 with the application's id 21, the applicant's userID 7 as uid
        // and team id 3.
        assertTrue(review, review.contains("\"status\":1") && review.contains("\"uid\":7") && review.contains("\"id\":21") && review.contains("\"circleID\":3"));

        server.reply("1006014", "[{\"result\":1,\"error\":0,\"data\":[{\"postId\":5,\"circleId\":3,\"circleName\":\"蝴蝶战队\",\"uname\":\"小明\","
                + "\"title\":\"周六约球\",\"content\":\"八点开打\",\"createTime\":\"2026-12-12 20:00\"}]}]");
        sideMenu(leader, R.id.cehua_layout02);
        Activity guesses = Host.follow(leader);
        guesses.findViewById(R.id.text_topname_right).performClick();
        Activity mine = Host.follow(guesses);
        assertTrue(mine instanceof MyQuanQuanActivity);
        // The post row's texts carry the team name from circleName, checked through textsOf.
        View post = row(mine, R.id.recyclerview_mypostnews, "周六约球");
        assertTrue(textsOf(post).contains("蝴蝶战队"));
    }

    @Test
    public void aMemberFollowsAnotherTeamFromTheSearchListThenUnfollowsIt() throws Exception {
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":5,\"circleName\":\"龙虎战队\",\"circle_number\":1005,\"gz_status\":0}]}]");
        server.reply("1006008", OK);
        server.reply("1006009", OK);
        Activity search = openSearch(openMain(circleOf(1)));
        type(search, R.id.edit_search, "1005");
        search.findViewById(R.id.text_topname_right).performClick();
        // Matching on text works because textsOf includes button labels. gz_status 0 in the reply
        // makes the button read 关注.
        row(search, R.id.recyclerview_search, "关注").findViewById(R.id.btn_sqjr).performClick();
        assertTrue(toastSays("关注成功"));
        assertTrue(server.requestsFor("1006008").get(0).contains("\"circleID\":5"));
        // After a successful follow the same button reads 取消关注, and tapping it sends the unfollow
        // request for team 5.
        row(search, R.id.recyclerview_search, "取消关注").findViewById(R.id.btn_sqjr).performClick();
        assertTrue(toastSays("已取消关注"));
        assertTrue(server.requestsFor("1006009").get(0).contains("\"circleID\":5"));
        Button follow = row(search, R.id.recyclerview_search, "龙虎战队").findViewById(R.id.btn_sqjr);
        assertTrue(Host.runUntil(() -> "关注".equals(follow.getText().toString())));

        // An empty data array is the no-result case: a toast appears and the list drops the row it
        // showed before.
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[]}]");
        type(search, R.id.edit_search, "9999");
        search.findViewById(R.id.text_topname_right).performClick();
        assertTrue(toastSays("未搜索到该战队，请核对后重新输入"));
        RecyclerView list = search.findViewById(R.id.recyclerview_search);
        assertTrue(Host.runUntil(() -> list.getChildCount() == 0));
    }

    @Test
    public void theOwnerApprovesARequestRightInTheListAndItsRowShowsApproved() throws Exception {
        LoginPrefs.saveId(1);
        // Cleared first, so the last assertion shows that approving sets the flag.
        RefreshPrefs.setRefreshMainquan(false);
        server.reply("1001009", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":21,\"userID\":7,\"circleId\":3,\"uname\":\"小明\","
                + "\"apply_to_join_content\":\"我想加入\",\"apply_to_join_status\":0,\"sex\":1}]}]");
        server.reply("1001010", OK);
        MainActivity leader = openMain(circleOf(1));
        sideMenu(leader, R.id.cehua_layout06);
        Activity applications = Host.follow(leader);
        // Approving from inside the list row changes that row to show 审核通过 without leaving the
        // screen.
        row(applications, R.id.quan_user_recyclerview, "我想加入").findViewById(R.id.btn_userlist_yes).performClick();
        row(applications, R.id.quan_user_recyclerview, "审核通过");
        String review = server.requestsFor("1001010").get(0);
        assertTrue(review, review.contains("\"status\":1") && review.contains("\"id\":21") && review.contains("\"uid\":7"));
        assertTrue(RefreshPrefs.isRefreshMainquan());
    }

    @Test
    public void aTopicOnThePiazzaOpensItsTeamsTerritory() throws Exception {
        server.reply("1006001", "[{\"result\":1,\"error\":0,\"data\":[{\"newTopicPojo\":{\"id\":\"41\",\"userID\":9,\"userName\":\"老虎\",\"title\":\"周末联赛\","
                + "\"postType\":1,\"content\":\"报名开始\",\"createTime\":\"2026-12-12 20:00:00\"},\"circlePojo\":{\"id\":5,\"circleName\":\"龙虎战队\",\"circle_number\":1005}}]}]");
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":5,\"circleName\":\"龙虎战队\",\"circle_number\":1005,\"createCircle\":9,"
                + "\"circleTime\":\"2026-01-02 10:00:00\",\"circle_integeral_rank\":\"2\"}]}]");
        MainActivity main = openMain(NO_CIRCLE);
        row(main, R.id.recyclerview_piazza, "周末联赛").findViewById(R.id.btn_quan0).performClick();
        assertTrue(Host.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        // Four picture urls joined by commas; the territory row is checked for the first three in
        // img04, img05 and img06.
        String pictures = "http://img/p1.png,http://img/p2.png,http://img/p3.png,http://img/p4.png";
        // Replaced after the tap is recorded but before following into the territory, so the
        // territory's topic load gets the four-picture topic.
        server.reply("1006001", "[{\"result\":1,\"error\":0,\"data\":[{\"newTopicPojo\":{\"id\":\"42\",\"userID\":9,\"userName\":\"老虎\",\"title\":\"四图战报\","
                + "\"postType\":1,\"content\":\"赛况\",\"imageUrl\":\"" + pictures + "\",\"compress_image_url\":\"" + pictures + "\","
                + "\"createTime\":\"2026-12-12 20:00:00\"},\"circlePojo\":{\"id\":5,\"circleName\":\"龙虎战队\",\"circle_number\":1005}}]}]");
        Activity territory = Host.follow(main);
        assertTrue(territory instanceof MyTerritoryActivity);
        assertTrue(server.requestsFor("1001011").get(0).contains("\"circle_number\":\"1005\""));
        // circle_integeral_rank 2 from the search reply shows as NO.2.
        assertEquals("NO.2", ((TextView) territory.findViewById(R.id.txt_num_pm)).getText().toString());

        ((RadioButton) territory.findViewById(R.id.radio_button03)).setChecked(true);
        View topic = row(territory, R.id.recyclerview_recruit, "四图战报");
        int[] images = {R.id.img04, R.id.img05, R.id.img06};
        for (int i = 0; i < 3; i++) {
            View image = topic.findViewById(images[i]);
            // Each image view holds its url as its tag, compared with the matching entry of the
            // split list.
            assertTrue(image != null && image.isShown() && pictures.split(",")[i].equals(image.getTag()));
        }
    }

    /**
     * Collects the text of every TextView under view, buttons included, each followed by a space.
     * Children are visited depth first in order; a view with neither text nor children adds
     * nothing.
     */
    private static String textsOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * Three members: id 1 with code 11, id 7 with code 77 and id 8 with code 88. The remove step
     * posts code 77 and the transfer step posts id 8.
     */
    private static final String MEMBERS = "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"userCode\":11,\"username\":\"队长\"},"
            + "{\"id\":7,\"userCode\":77,\"username\":\"小明\"},{\"id\":8,\"userCode\":88,\"username\":\"小红\"}]}]";

    @Test
    public void listTheMembersRemoveOneTransferTheCircleAndQuitAnother() throws Exception {
        LoginPrefs.saveId(1);
        server.reply("1001016", MEMBERS);
        server.reply("1001013", OK);
        server.reply("1001015", OK);
        MainActivity leader = openMain(circleOf(1));
        // Pointing the server property at port 1 of the loopback address, where nothing answers,
        // makes the first member load fail so the error layout shows. The saved value is restored
        // before reload is tapped.
        String reachable = System.getProperty("butterflys.server");
        System.setProperty("butterflys.server", "http://127.0.0.1:1");
        sideMenu(leader, R.id.cehua_layout05);
        FriendManageActivity manage = (FriendManageActivity) Host.follow(leader);
        assertTrue(Host.runUntil(() -> manage.mLayoutError.isShown()));
        System.setProperty("butterflys.server", reachable);
        manage.mBtnAgainLoading.performClick();
        // Of the three members, the one with the logged-in id 1 shows in mImgUname, leaving two
        // rows in the list.
        assertTrue(Host.runUntil(() -> manage.mlistUserlist.isShown() && manage.mlistUserlist.getChildCount() == 2));
        assertTrue(!manage.mLayoutError.isShown());
        assertEquals("队长", manage.mImgUname.getText().toString());
        // Each row also shows a contribution line with 0, which is stripped so only the names are
        // compared.
        assertEquals("小明 小红 ", textsOf(manage.mlistUserlist).replaceAll("积分贡献：0 ", ""));
        // The first tap and the tap on row 0, each followed by 200 ms, leave the top-right text
        // reading 移除. The second tap asks to remove the chosen member, whose userCode 77 is
        // posted.
        manage.mTopRightname.performClick();
        Host.runUntil(() -> false, 200);
        manage.mlistUserlist.getChildAt(0).performClick();
        Host.runUntil(() -> false, 200);
        assertEquals("移除", manage.mTopRightname.getText().toString());
        manage.mTopRightname.performClick();
        confirmLatestDialog();
        assertTrue(toastSays("移除成功"));
        assertTrue(server.requestsFor("1001013").get(0).contains("\"usernames\":\"77\""));

        // The side menu's action 7 builds this intent, but no menu item sends 7.
        Activity transfer = Robolectric.buildActivity(TransferQuanActivity.class, new Intent(app, TransferQuanActivity.class)).setup().get();
        // The transfer list loads from the same members reply; choosing the member with id 8 posts
        // that id with team 3.
        View second = row(transfer, R.id.quan_user_recyclerview, "小红");
        assertEquals("小红", ((TextView) second.findViewById(R.id.text_friend_name)).getText().toString());
        second.findViewById(R.id.btn_zj).performClick();
        confirmLatestDialog();
        assertTrue(toastSays("战队转让成功"));
        String posted = server.requestsFor("1001015").get(0);
        assertTrue(posted, posted.contains("\"circleID\":3") && posted.contains("\"userID\":8"));

        // The last part runs as user 7 in team 3 created by user 1, a plain member, who quits
        // through cehua_btn_tc's dialog.
        LoginPrefs.saveId(7);
        server.reply("1001018", OK);
        MainActivity member = openMain(circleOf(1));
        sideMenu(member, R.id.cehua_btn_tc);
        // Switched to the no-team reply before confirming, so the reload after quitting finds no
        // team. The tab then shows btn_cj and the saved team id is -1.
        server.reply("1001003", NO_CIRCLE);
        confirmLatestDialog();
        assertTrue(toastSays(app.getString(R.string.activity_toast_05)));
        String quit = server.requestsFor("1001018").get(0);
        assertTrue(quit, quit.contains("\"circleID\":3") && quit.contains("\"userID\":7"));
        assertTrue(Host.runUntil(() -> tab(member, MainTab01.class).findViewById(R.id.btn_cj).isShown()));
        assertEquals(-1L, (long) MyQuanPrefs.getId());
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 420, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    @Test
    public void myTeamsTabsTheTeamRankAndAnotherTeamsTerritoryShowAndPullToRefresh() throws Exception {
        RefreshPrefs.setRefreshTerritory(false);
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":5,\"circleName\":\"龙虎战队\",\"circleIntro\":\"高手云集\","
                + "\"circle_number\":1005,\"createCircle\":9,\"circleTime\":\"2026-01-02 10:00:00\",\"circle_integeral_rank\":\"2\"}]}]");
        server.reply("1001016", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":9,\"username\":\"老虎\",\"rank\":\"1\"},{\"id\":10,\"username\":\"飞龙\",\"rank\":\"2\"}]}]");
        server.reply("1006001", "[{\"result\":1,\"error\":0,\"data\":[{\"newTopicPojo\":{\"id\":\"41\",\"userID\":9,\"userName\":\"老虎\",\"title\":\"周末联赛\","
                + "\"content\":\"报名开始\",\"createTime\":\"2026-12-12 20:00:00\"},\"circlePojo\":{\"id\":5,\"circleName\":\"龙虎战队\",\"circle_number\":1005}}]}]");
        String ranks = "[{\"ID\":\"5\",\"circleName\":\"龙虎战队\",\"circle_integeral\":\"900\",\"uname\":\"老虎\",\"sex\":\"0\",\"isCaptain\":\"1\",\"successPercent\":\"50\"}]";
        // The same rank row fills both ranking arrays; circle_integeral 900 is what the team-rank
        // row shows as 战队积分 900.
        server.reply("20001", "[{\"result\":1,\"error\":0,\"data\":{\"circle_integeral_rank\":" + ranks + ",\"user_liveness_rank\":" + ranks + "}}]");
        MainActivity main = openMain(circleOf(7));
        main.findViewById(R.id.main_tab03).performClick();
        View myTeam = tab(main, MainTab01.class);
        row(myTeam, R.id.recyclerview_team_mate, "老虎");
        ((RadioButton) myTeam.findViewById(R.id.radio_button03)).setChecked(true);
        row(myTeam, R.id.recyclerview_recruit, "周末联赛");
        // The user's own topics are requested with circle id 3 and the other team's below with id
        // 5, which is how the loads are told apart.
        assertTrue(server.requestsFor("1006001").stream().anyMatch(r -> r.contains("\"circleID\":3")));
        main.findViewById(R.id.main_tab02).performClick();
        row(tab(main, MainTab05.class), R.id.recyclerview_teamrank, "战队积分 900");

        Activity search = openSearch(main);
        type(search, R.id.edit_search, "1005");
        search.findViewById(R.id.text_topname_right).performClick();
        row(search, R.id.recyclerview_search, "龙虎战队").findViewById(R.id.layout).performClick();
        Activity territory = Host.follow(search);
        assertTrue(territory instanceof MyTerritoryActivity);
        assertEquals("NO.2", ((TextView) territory.findViewById(R.id.txt_num_pm)).getText().toString());

        row(territory, R.id.recyclerview_team_mate, "老虎");
        assertTrue(server.requestsFor("1001016").stream().anyMatch(r -> r.contains("\"circleID\":5")));
        ((RadioButton) territory.findViewById(R.id.radio_button03)).setChecked(true);
        row(territory, R.id.recyclerview_recruit, "周末联赛");
        assertTrue(server.requestsFor("1006001").stream().anyMatch(r -> r.contains("\"circleID\":5")));

        // Counting only circle 5's loads before the pull lets the wait check that the pull sent
        // exactly one more.
        long loads = server.requestsFor("1006001").stream().filter(r -> r.contains("\"circleID\":5")).count();
        pullDown(territory.findViewById(R.id.recyclerview_recruit));
        assertTrue(Host.runUntil(() -> server.requestsFor("1006001").stream().filter(r -> r.contains("\"circleID\":5")).count() == loads + 1));
    }

    private static final String MEMBER = "{\"id\":1#,\"username\":\"队员#\",\"rank\":\"#\"}";

    /**
     * Scrolls the list, showing page 1, to its end while the server refuses the pid's requests, then
     * again once it serves rows: the second load-more asks for page 2 again and the list ends with last.
     * mine picks this list's requests among the pid's.
     */
    private void loadMoreFailsThenSucceeds(View screen, int listId, String pid, String mine, String row, String last) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // The helper takes the pid's requests through a refused load-more and then one that
        // succeeds. Page 2 is ten rows numbered from 11, so callers expect the list to end with
        // row 20.
        MainScreenTest.loadMoreAfterAFailure(server, list, pid, mine, PostTest.rows(row, 11, 10), 10);
        Host.runUntil(() -> false, 200);
        // Scrolling to the last adapter position lays out the final row, which row can only find
        // once it is attached.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        row(screen, listId, last);
    }

    @Test
    public void aFailedLoadMoreOfMyTeamsOrAnotherTeamsMembersAsksForTheSamePageAgain() throws Exception {
        server.reply("1001016", PostTest.rows(MEMBER, 1, 10));
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":5,\"circleName\":\"龙虎战队\",\"circle_number\":1005,\"createCircle\":9,\"circleTime\":\"2026-01-02 10:00:00\"}]}]");
        MainActivity main = openMain(circleOf(7));
        main.findViewById(R.id.main_tab03).performClick();
        View myTeam = tab(main, MainTab01.class);
        row(myTeam, R.id.recyclerview_team_mate, "队员1");
        // mine picks requests by circle id: 3 for the user's team here, 5 for the other team's
        // territory below.
        loadMoreFailsThenSucceeds(myTeam, R.id.recyclerview_team_mate, "1001016", "\"circleID\":3", MEMBER, "队员20");

        // The helper left page 2 as the pid's reply, so page 1 is set again before the territory's
        // first load.
        server.reply("1001016", PostTest.rows(MEMBER, 1, 10));
        Activity search = openSearch(main);
        type(search, R.id.edit_search, "1005");
        search.findViewById(R.id.text_topname_right).performClick();
        row(search, R.id.recyclerview_search, "龙虎战队").findViewById(R.id.layout).performClick();
        View territory = Host.follow(search).getWindow().getDecorView();
        row(territory, R.id.recyclerview_team_mate, "队员1");
        loadMoreFailsThenSucceeds(territory, R.id.recyclerview_team_mate, "1001016", "\"circleID\":5", MEMBER, "队员20");
    }

    @Test
    public void aFailedLoadMoreOfMyPostsAsksForTheSamePageAgain() throws Exception {
        String post = "{\"postId\":#,\"circleName\":\"蝴蝶战队\",\"uname\":\"小明\",\"title\":\"帖子#\",\"content\":\"内容\"}";
        server.reply("1006014", PostTest.rows(post, 1, 10));
        MainActivity main = openMain(circleOf(7));
        sideMenu(main, R.id.cehua_layout02);
        Activity guesses = Host.follow(main);
        guesses.findViewById(R.id.text_topname_right).performClick();
        View mine = Host.follow(guesses).getWindow().getDecorView();
        row(mine, R.id.recyclerview_mypostnews, "帖子1");
        loadMoreFailsThenSucceeds(mine, R.id.recyclerview_mypostnews, "1006014", "\"userID\":7", post, "帖子20");
    }

    @Test
    public void creatingWithoutAPhotoOrWithAShortIntroIsRefusedWithoutARequest() throws Exception {
        // type 1 opens the screen for creating; type 0 below opens it for editing the saved team.
        Intent create = new Intent(app, EstablishQuanActivity.class).putExtra("type", 1);
        Activity establish = Robolectric.buildActivity(EstablishQuanActivity.class, create).setup().get();
        type(establish, R.id.edit_establish, "蝴蝶战队");
        type(establish, R.id.edit_brief_introduction, "每周六晚上一起打台球");
        type(establish, R.id.edit_number, "A1B2");
        establish.findViewById(R.id.btn_establish).performClick();
        assertTrue(ShadowToast.showedToast("请上传圈子头像"));

        Intent edit = new Intent(app, EstablishQuanActivity.class).putExtra("type", 0);
        Activity editor = Robolectric.buildActivity(EstablishQuanActivity.class, edit).setup().get();
        type(editor, R.id.edit_brief_introduction, "");
        editor.findViewById(R.id.btn_establish).performClick();
        assertTrue(ShadowToast.showedToast("请输入圈子简介"));
        Host.runUntil(() -> false, 300);
        // Neither refusal reaches the server: no create or edit request is recorded, even after
        // 300 ms.
        assertTrue(server.requestsFor("1001006").isEmpty() && server.requestsFor("1001017").isEmpty());
    }

    @Test
    public void aSearchWithoutResultsAndARefusedApplicationAreShown() throws Exception {
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[]}]");
        Activity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        // An empty query is refused with a toast before any request is made.
        search.findViewById(R.id.text_topname_right).performClick();
        assertTrue(ShadowToast.showedToast("请输入战队名称/ID"));
        type(search, R.id.edit_search, "9999");
        search.findViewById(R.id.text_topname_right).performClick();
        assertTrue(toastSays("未搜索到该战队，请核对后重新输入"));

        // result 0 makes the screen show error_message as a toast and stay open.
        server.reply("1001008", "[{\"result\":0,\"error\":0,\"error_message\":\"您已提交过申请\"}]");
        Intent join = new Intent(app, ApplyJoinQuanActivity.class).putExtra("id", 3L).putExtra("name", "蝴蝶战队");
        Activity apply = Robolectric.buildActivity(ApplyJoinQuanActivity.class, join).setup().get();
        apply.findViewById(R.id.btn_applyjoinquan).performClick();
        assertTrue(toastSays("您已提交过申请"));
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void inviteWithNoFriendTickedAndRemoveFromATeamOfOneAreRefused() throws Exception {
        // The friend list and the member manager are built directly, so the team comes from
        // inCircle: team 3, created by the logged-in user 7.
        inCircle(3, 7);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class, new Intent(app, FriendListActivity.class)).setup().get();
        assertTrue(Host.runUntil(() -> list.sortListView.getAdapter() != null));
        list.mTopRight.performClick();
        assertTrue(ShadowToast.showedToast("请选择邀请的好友"));

        server.reply("1001016", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":7,\"userCode\":77,\"username\":\"小明\"}]}]");
        FriendManageActivity manage = Robolectric.buildActivity(FriendManageActivity.class, new Intent(app, FriendManageActivity.class)).setup().get();
        // With user 7 as the only member, that member shows in mImgUname and the removable list is
        // empty, so the top-right tap is refused.
        assertTrue(Host.runUntil(() -> "小明".equals(manage.mImgUname.getText().toString())));
        manage.mTopRightname.performClick();
        assertTrue(ShadowToast.showedToast("当前战队暂无可移除人员"));
        assertTrue(server.requestsFor("1001030").isEmpty() && server.requestsFor("1001013").isEmpty());
    }
}
