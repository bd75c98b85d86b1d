/*
 * Drives the post, topic, follow, recruitment and share screens end to end under Robolectric. Each
 * test queues server replies per pid before the action that needs them, then checks the toast
 * shown and the body the app posted. Most tests start from a logged-in main screen and walk
 * through its tabs, the team tab's side menu and the screens those start; the rest build one
 * screen directly after logIn. Static finders locate views by exact text, id, fragment type or the
 * dialog that holds them. Checks wait through Host.runUntil instead of reading state once.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.mob.newTopicPojoVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.fragment.AttentionUserFragment;
import com.example.butterflys.butterflys.fragment.AttentionZdFragment;
import com.example.butterflys.butterflys.fragment.DianDianFragment;
import com.example.butterflys.butterflys.fragment.HotUserFragment;
import com.example.butterflys.butterflys.fragment.MainTab01;
import com.example.butterflys.butterflys.fragment.MainTab02;
import com.example.butterflys.butterflys.fragment.MainTab05;
import com.example.butterflys.butterflys.fragment.RecruitFragment;
import com.example.butterflys.butterflys.ui.AttentionActivity;
import com.example.butterflys.butterflys.fragment.SiDianFragment;
import com.example.butterflys.butterflys.ui.CaiCaiActivity;
import com.example.butterflys.butterflys.ui.MyNewsActivity;
import com.example.butterflys.butterflys.ui.RecommendActivity;
import com.example.butterflys.butterflys.ui.RecruitReleaseActivity;
import com.example.butterflys.butterflys.ui.WxShareActivity;
import com.example.butterflys.butterflys.mob.ShareVo;
import com.example.butterflys.butterflys.ui.DianDianActivity;
import com.example.butterflys.butterflys.ui.DianDianUserActivity;
import com.example.butterflys.butterflys.ui.DianTaActivity;
import com.example.butterflys.butterflys.ui.ImagePagerActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.PostDetail2Activity;
import com.example.butterflys.butterflys.ui.WorldToSpeakActivity;
import com.example.butterflys.butterflys.ui.PostDetailActivity;
import com.example.butterflys.butterflys.widget.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.example.butterflys.butterflys.ui.StickReleaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PostTest {
    /**
     * Each test queues the replies it needs under their pids before the tap or screen that asks
     * for them.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** Logged in, with Fresco started as the main screen's tabs start it before these screens open. */
    private static void logIn() {
        // Fresco is started here because these tests open screens directly, without the main
        // screen's tabs. The four saved values stand for logged-in user 7.
        Fresco.initialize(Host.prepare());
        LoginPrefs.saveId(7);
        LoginPrefs.saveUserCode("77");
        LoginPrefs.saveUname("小明");
        LoginPrefs.saveUserToken("t-7");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean toastSays(String text) throws InterruptedException {
        // Waits for the toast instead of checking once, since toasts come after server replies
        // that are handled later on the main thread.
        return Host.runUntil(() -> ShadowToast.showedToast(text));
    }


    /** The n-th request the app posted under pid, waited for: the stand-in logs it a little after replying. */
    private String request(String pid, int n) throws InterruptedException {
        // The pid is the assertion message, so a timeout names the request that never came. n is
        // zero-based.
        assertTrue(pid, Host.runUntil(() -> server.requestsFor(pid).size() > n));
        return server.requestsFor(pid).get(n);
    }

    /** The latest dialog on screen that holds this view, waited for (a loading dialog may be shown after it). */
    static Dialog dialogWith(int id) throws InterruptedException {
        // A one-slot array lets the lambda record what it finds, since captured locals must be
        // effectively final.
        Dialog[] found = new Dialog[1];
        assertTrue(Host.runUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest shown dialog back and stops at the first match, so a loading
            // dialog opened on top of the wanted one is passed over. Dialogs that are no longer
            // showing are skipped.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView textView(View root, String text) {
        // Searches depth-first, checking a view before its children, and needs an exact match on
        // the whole text. Part of a text never matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Children are searched in index order, so when the same text appears twice the earlier
        // one in the tree wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many full-screen pictures under root have their 40px-wide image loaded. */
    static int loadedPictures(View root) {
        // A scale view is counted, not searched into. 40 is the width that picture writes, so a
        // view whose loaded source is 40 wide gives 1 and any other gives 0.
        if (root instanceof SubsamplingScaleImageView) {
            return ((SubsamplingScaleImageView) root).getSWidth() == 40 ? 1 : 0;
        }
        int n = 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += loadedPictures(((ViewGroup) root).getChildAt(i));
            }
        }
        return n;
    }

    /** The ancestor of the view showing text whose id is rowId: the row a finger taps. */
    static View row(Activity activity, String text, int rowId) {
        // The text must be on screen inside a view whose id is rowId, since climbing stops only at
        // such an ancestor.
        View row = textView(activity.getWindow().getDecorView(), text);
        while (row.getId() != rowId) {
            row = (View) row.getParent();
        }
        return row;
    }

    static boolean shows(Activity activity, String text) throws InterruptedException {
        // Searches only the activity's window, so text inside a dialog, which has its own window,
        // is not found here.
        return Host.runUntil(() -> textView(activity.getWindow().getDecorView(), text) != null);
    }

    private static String picture(Activity activity, String name) throws Exception {
        return picture(activity.getCacheDir(), name);
    }

    /** A small real picture, 40 by 30 pixels, written as a PNG into the folder. */
    static String picture(File dir, String name) throws Exception {
        // mkdirs lets callers pass folders that may not exist yet, such as the external pictures
        // folder.
        dir.mkdirs();
        File file = new File(dir, name);
        // A solid 40 by 30 bitmap gives decoders a real image to read. loadedPictures relies on
        // the 40.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Plays the system for the image picker that the screen asked for: starts it, ticks the device's
     * pictures of these names, confirms, and hands its answer back to the screen.
     */
    static void pick(Activity screen, String... names) throws Exception {
        // The screen must have just started the picker, which follow creates. Each name must
        // appear as text in the picker's list.
        Activity picker = Host.follow(screen);
        assertTrue(picker instanceof MultiImageSelectorActivity);
        for (String name : names) {
            textView(picker.getWindow().getDecorView(), name).performClick();
        }
        // The confirm button, found by its label, finishes the picker with the ticked pictures as
        // its result.
        textView(picker.getWindow().getDecorView(), "完成").performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and intent to the screen, matched to the intent that
        // started the picker, as a finished activity's result would arrive.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** From the launcher, logged in, to the main screen (see MainScreenTest). */
    private MainActivity main() throws Exception {
        return MainScreenTest.logInToMain(server);
    }

    /** Shows the main screen's tab and waits until the given text is on screen. */
    private static void tab(MainActivity main, int tabId, String waitFor) throws Exception {
        // Fails with waitFor as the message if the text never shows.
        main.findViewById(tabId).performClick();
        assertTrue(waitFor, shows(main, waitFor));
    }

    /** The team tab's side menu, opened from the head image; then its item is tapped. */
    static Activity sideMenu(MainActivity main, int itemId) throws Exception {
        // Waits for the team tab to show its name before tapping the head image that opens the
        // drawer.
        tab(main, R.id.main_tab03, "蝴蝶队");
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.sdview_head_img).performClick();
        assertTrue(Host.runUntil(() -> {
            // computeScroll is called on every poll to step the drawer's settle animation until
            // layout_c counts as open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(main.findViewById(R.id.layout_c));
        }));
        main.findViewById(itemId).performClick();
        // Menu items open their screen by starting an activity, which follow then creates and
        // returns.
        assertTrue(Host.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        return Host.follow(main);
    }

    /** The view of the first fragment of this type, among the activity's fragments and theirs. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        return page(activity.getSupportFragmentManager(), type);
    }

    static View page(FragmentManager fm, Class<? extends Fragment> type) {
        // Searches depth-first over fragments and their child fragments. The first instance of
        // type wins, and its view is null if it has not made one.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
            // Fragments that are not added are not searched into.
            View inner = f.isAdded() ? page(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The team tab's "post" entry: the circle travels as "vo". */
    private Activity openStickRelease() {
        // Builds the post screen directly, with circle 3 passed as "vo", without going through the
        // team tab.
        SelectMyQuanVo circle = new SelectMyQuanVo();
        circle.id = 3L;
        circle.circleName = "蝴蝶队";
        Intent intent = new Intent(Host.prepare(), StickReleaseActivity.class).putExtra("vo", circle);
        return Robolectric.buildActivity(StickReleaseActivity.class, intent).setup().get();
    }

    @Test
    public void publishesAPostWithTwoCompressedImages() throws Exception {
        // The upload reply lists two images, each with a full and a compressed URL, which the post
        // request must join in order.
        server.reply("1000602", "[{\"result\":1,\"error\":0,\"data\":[{\"imageUrl\":\"u1\",\"compress_image_url\":\"c1\"},"
                + "{\"imageUrl\":\"u2\",\"compress_image_url\":\"c2\"}]}]");
        server.reply("1006000", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        // Mounted external storage lets the public pictures folder be written here and listed by
        // the picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = main();
        tab(main, R.id.main_tab03, "蝴蝶队");
        main.findViewById(R.id.img_top_right07).performClick();
        Activity stick = Host.follow(main);
        assertTrue(stick instanceof StickReleaseActivity);
        GridView grid = (GridView) stick.findViewById(R.id.grid_img);
        // Makes the grid create its cell views so the first cell can be clicked.
        shadowOf(grid).populateItems();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        picture(pictures, "a.png");
        picture(pictures, "b.png");
        // The first cell opens the picker.
        grid.getChildAt(0).findViewById(R.id.img_grid).performClick();
        pick(stick, "a.png", "b.png");
        // Two picked pictures plus one more cell.
        assertEquals(3, grid.getAdapter().getCount());

        type(stick, R.id.edit_release_title, "今晚约球来战");
        type(stick, R.id.edit_release_content, "九球，老地方");
        // The top-right text publishes: the images are uploaded under 1000602 and the topic is
        // posted under 1006000.
        stick.findViewById(R.id.text_topname_right).performClick();

        assertTrue(toastSays("圈圈发布成功"));
        // The server rule logs an upload with its file count at the end, so both images went in
        // one request.
        assertTrue(request("1000602", 0).endsWith(" files=2"));
        String post = request("1006000", 0);
        assertTrue(post, post.contains("\"title\":\"今晚约球来战\"") && post.contains("\"content\":\"九球，老地方\""));
        // URLs from the upload reply are joined with commas in reply order, with the full and
        // compressed lists kept apart.
        assertTrue(post, post.contains("\"imageUrl\":\"u1,u2\"") && post.contains("\"compress_image_url\":\"c1,c2\"")
                && post.contains("\"post_circle_id\":3"));
        assertTrue(stick.isFinishing());
    }

    @Test
    public void aPostWithoutTitleIsRefused() throws Exception {
        // No server reply or main screen is set up, because the title check comes before any
        // request.
        logIn();
        Activity stick = openStickRelease();
        type(stick, R.id.edit_release_content, "只有内容");
        stick.findViewById(R.id.text_topname_right).performClick();
        assertTrue(ShadowToast.showedToast("请填写标题"));
        // Lets any request that was sent anyway reach the log before asserting that there is none.
        Host.runUntil(() -> false, 500);
        assertTrue(server.requestsFor("1006000").isEmpty());
    }

    /** Post 12 of user 7 in circle 3, with the given pictures and one comment by 老王 (9). */
    private void replyPostDetail(String pictures) throws Exception {
        // Both picture fields get the same comma-joined string. The one comment comes from user 9,
        // not the logged-in user 7.
        server.reply("1006002", "[{\"result\":1,\"error\":0,\"data\":{\"sex\":0,\"newTopic\":{\"id\":\"12\",\"userID\":7,"
                + "\"userName\":\"小明\",\"title\":\"今晚约球来战\",\"content\":\"九球，老地方\",\"imageUrl\":\"" + pictures + "\","
                + "\"compress_image_url\":\"" + pictures + "\",\"circleID\":3,\"post_circle_id\":3,\"circleName\":\"蝴蝶队\","
                + "\"createTime\":\"2026-12-16 08:00:00\"},\"newTopicComment\":[{\"id\":1,\"postID\":12,\"comment_content\":\"好球\","
                + "\"comment_user_id\":9,\"comment_user_name\":\"老王\",\"comment_user_circle_id\":4,\"comment_user_sex\":\"0\",\"type\":1,\"comment_time\":\"2026-12-16 08:10:00\"}]}}]");
    }

    @Test
    public void opensAPostCommentsRepliesReportsPagesItsImagesAndDeletesIt() throws Exception {
        // An activity that is never started serves only as a Context whose cache folder holds the
        // pictures.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        String a = "file://" + picture(host, "p1.png");
        String b = "file://" + picture(host, "p2.png");
        server.reply("1006001", "[{\"result\":1,\"error\":0,\"data\":[{\"newTopicPojo\":{\"id\":\"12\",\"userID\":7,"
                + "\"userName\":\"小明\",\"title\":\"今晚约球来战\",\"content\":\"九球，老地方\",\"createTime\":\"2026-12-16 08:00:00\","
                + "\"postType\":1,\"status\":0,\"imageUrl\":\"\",\"compress_image_url\":\"\"},"
                + "\"circlePojo\":{\"id\":3,\"circleName\":\"蝴蝶队\",\"circleIcon\":\"\"}}]}]");
        replyPostDetail(a + "," + b);
        server.reply("1006003", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1001032", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1006006", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        MainActivity main = main();
        tab(main, R.id.main_tab03, "蝴蝶队");
        tab(main, R.id.main_tab01, "今晚约球来战");
        // Climbs from the title to the first ancestor with a click listener, which is the feed
        // row's tap target.
        View feedRow = textView(main.getWindow().getDecorView(), "今晚约球来战");
        while (!feedRow.hasOnClickListeners()) {
            feedRow = (View) feedRow.getParent();
        }
        feedRow.performClick();
        PostDetailActivity post = (PostDetailActivity) Host.follow(main);
        // Taken from the activity's field. The same box is used for the plain comment and for the
        // reply further down.
        EditText input = post.mEditPlContent;

        assertTrue(shows(post, "今晚约球来战"));
        assertTrue(shows(post, "九球，老地方"));
        assertTrue(shows(post, "好球"));

        // Opens the comment box before text is typed. Sending then posts a plain comment,
        // comment_type 1.
        post.findViewById(R.id.btn_layout_pl).performClick();
        input.setText("同去");
        post.findViewById(R.id.btn_fs).performClick();
        assertTrue(Host.runUntil(() -> server.requestsFor("1006003").size() == 1));
        assertTrue(request("1006003", 0).contains("\"comment_type\":1"));

        RecyclerView list = (RecyclerView) post.findViewById(R.id.recyclerview_post_detail);
        // Scrolls to the last item so the comment row is laid out before it is searched for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(shows(post, "好球"));
        View row = textView(post.getWindow().getDecorView(), "好球");
        while (row.getId() != R.id.item_pl) {
            row = (View) row.getParent();
        }
        // Tapping a comment row turns the box into a reply to that comment's author, which the
        // hint then names.
        row.performClick();
        assertTrue(Host.runUntil(() -> "回复老王".equals(String.valueOf(input.getHint()))));
        input.setText("几点");
        post.findViewById(R.id.btn_fs).performClick();
        assertTrue(Host.runUntil(() -> server.requestsFor("1006003").size() == 2));
        String reply = request("1006003", 1);
        // A reply is comment_type 2 and carries the replied-to author's name and the text being
        // replied to.
        assertTrue(reply, reply.contains("\"comment_type\":2") && reply.contains("\"byUserName\":\"老王\"")
                && reply.contains("\"comment_by_content\":\"好球\""));

        post.findViewById(R.id.btn_report).performClick();
        // The report dialog's first option is tapped. The reason posted is that option's text.
        dialogWith(R.id.btn_report_01).findViewById(R.id.btn_report_01).performClick();
        assertTrue(toastSays("举报成功"));
        assertTrue(request("1001032", 0).contains("\"whistle_Blowing_content\":\"广告骚扰\""));

        // img01 is the first of the two pictures, so the pager opens at 1 of 2.
        post.findViewById(R.id.img01).performClick();
        Activity pager = Host.follow(post);
        assertTrue(pager instanceof ImagePagerActivity);
        TextView indicator = (TextView) pager.findViewById(R.id.indicator);
        assertEquals("1/2", indicator.getText().toString());
        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(1);
        // The indicator follows setCurrentItem at once, with no wait.
        assertEquals("2/2", indicator.getText().toString());
        // Both pages must finish decoding their 40-wide PNGs. ViewPager keeps the neighbouring
        // page alive, so both count.
        assertTrue(Host.runUntil(() -> loadedPictures(pager.findViewById(R.id.pager)) == 2));
        pager.findViewById(R.id.btn_save).performClick();
        // The toast names where the file was saved after a fixed prefix, so only the prefix is
        // checked.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至："));

        post.findViewById(R.id.img_btn_right).performClick();
        ListView options = (ListView) dialogWith(R.id.listView).findViewById(R.id.listView);
        // Option 1 of the menu is the delete entry, confirmed with the alert's positive button.
        shadowOf(options).performItemClick(1);
        ((AlertDialog) dialogWith(android.R.id.button1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(toastSays("圈圈已删除"));
        // postID is posted as the string 12, as the feed gave it.
        assertTrue(request("1006006", 0).contains("\"postID\":\"12\""));
        assertTrue(post.isFinishing());
    }

    @Test
    public void topicFeedsListPostsAPrivateReplyAndAWorldShoutAreSent() throws Exception {
        // One private note from user 9, under 1006022, and one topic answer, under 1006012, feed
        // the two tabs of the topic screen.
        server.reply("1006022", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":5,\"userId\":9,\"userName\":\"老王\","
                + "\"content\":\"来一局?\",\"createTime\":\"2026-12-16 08:00\",\"byContent\":\"今晚约球来战\"}]}]");
        server.reply("1006012", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":6,\"postId\":12,\"comment_user_name\":\"阿强\","
                + "\"comment_content\":\"带上我\",\"comment_title\":\"周末联赛\",\"comment_time\":\"08:05\"}]}]");
        server.reply("1006020", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1005000", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        MainActivity main = main();
        tab(main, R.id.main_tab03, "蝴蝶队");
        // layout03 on the team tab opens the topic messages screen.
        page(main, MainTab01.class).findViewById(R.id.layout03).performClick();
        FragmentActivity topics = (FragmentActivity) Host.follow(main);
        assertTrue(topics instanceof DianDianActivity);
        assertTrue(shows(topics, "老王"));
        // Answer rows show their comment_title after the label 主题圈：.
        assertTrue(shows(topics, "主题圈：周末联赛"));

        // Tapping the note's row opens the reply box on the private tab.
        row(topics, "老王", R.id.layout).performClick();
        View page = page(topics, SiDianFragment.class);
        assertTrue(Host.runUntil(() -> page.findViewById(R.id.layout_02).getVisibility() == View.VISIBLE));
        ((EditText) page.findViewById(R.id.edit_pl_content)).setText("好，八点见");
        page.findViewById(R.id.btn_fs).performClick();
        assertTrue(toastSays("私点成功"));
        String reply = request("1006020", 0);
        // The reply carries the note's sender id and the note's own text as byContent.
        assertTrue(reply, reply.contains("\"content\":\"好，八点见\"") && reply.contains("\"byUserId\":9")
                && reply.contains("\"byContent\":\"来一局?\""));

        // Side menu item cehua_layout03 opens the world shout screen, which closes after sending.
        Activity world = sideMenu(main, R.id.cehua_layout03);
        assertTrue(world instanceof WorldToSpeakActivity);
        type(world, R.id.edit_applyjoinquan, "蝴蝶队招人");
        world.findViewById(R.id.btn_applyjoinquan).performClick();
        assertTrue(toastSays("世界喊话已发送"));
        assertTrue(request("1005000", 0).contains("\"content\":\"蝴蝶队招人\""));
        assertTrue(world.isFinishing());
    }

    @Test
    public void publishesARecruitmentAndListsRecruitmentsCommentsAndNews() throws Exception {
        server.reply("24000", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("24001", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"circleId\":3,\"circleName\":\"蝴蝶队\","
                + "\"recruitInfo\":\"招九球高手\",\"circleMemNum\":5,\"rank\":2,\"isGZ\":0}]}]");
        server.reply("1006013", "[{\"result\":1,\"error\":0,\"data\":[{\"postId\":12,\"comment_user_name\":\"老王\","
                + "\"comment_content\":\"打得漂亮\",\"comment_by_content\":\"今晚约球来战\",\"comment_time\":\"08:20\"}]}]");
        server.reply("1006008", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1006009", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1000609", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"type\":3,\"title\":\"比赛通知\","
                + "\"content\":\"周末联赛开赛\",\"sendTime\":\"2026-12-16 08:30:00\"}]}]");
        MainActivity main = main();
        Activity release = sideMenu(main, R.id.cehua_layout14);
        assertTrue(release instanceof RecruitReleaseActivity);
        // An empty recruitment text is refused before any request.
        release.findViewById(R.id.btn_recruitrelease).performClick();
        assertTrue(ShadowToast.showedToast("请填写招募说明"));
        type(release, R.id.edit_recruitrelease, "招九球高手");
        release.findViewById(R.id.btn_recruitrelease).performClick();
        // The request carries the typed text and circleId 3, and the screen closes once the reply
        // is handled.
        assertTrue(toastSays("您的招募发表成功，招募信息默认展示7天"));
        String posted = request("24000", 0);
        assertTrue(posted, posted.contains("\"recruitInfo\":\"招九球高手\"") && posted.contains("\"circleId\":3"));
        assertTrue(Host.runUntil(release::isFinishing));

        main.findViewById(R.id.main_tab01).performClick();
        // The recruitment list is the third radio tab of MainTab02, on the first main tab.
        page(main, MainTab02.class).findViewById(R.id.radio_button03).performClick();
        assertTrue(Host.runUntil(() -> {
            View recruits = page(main, RecruitFragment.class);
            return recruits != null && textView(recruits, "招九球高手") != null && textView(recruits, "蝴蝶队") != null;
        }));
        // Following broadcasts "shenqing_yes", which reloads the main screen (its toasts may come
        // later) and this list, now from a server that has the circle followed.
        server.reply("24001", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"circleId\":3,\"circleName\":\"蝴蝶队\","
                + "\"recruitInfo\":\"招九球高手\",\"circleMemNum\":5,\"rank\":2,\"isGZ\":1}]}]");
        textView(page(main, RecruitFragment.class), "关注").performClick();
        assertTrue(Host.runUntil(() -> ShadowToast.showedToast("关注成功")));
        assertTrue(request("1006008", 0).contains("\"circleID\":3"));
        // The button changes only after the list reloads from the reply queued above, which has
        // isGZ 1.
        assertTrue(Host.runUntil(() -> textView(page(main, RecruitFragment.class), "取消关注") != null));
        // Queued before unfollowing, so the reload after it reports isGZ 0 and the button turns
        // back to 关注.
        server.reply("24001", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"circleId\":3,\"circleName\":\"蝴蝶队\","
                + "\"recruitInfo\":\"招九球高手\",\"circleMemNum\":5,\"rank\":2,\"isGZ\":0}]}]");
        textView(page(main, RecruitFragment.class), "取消关注").performClick();
        assertTrue(Host.runUntil(() -> ShadowToast.showedToast("已取消关注")));
        assertTrue(request("1006009", 0).contains("\"circleID\":3"));
        assertTrue(Host.runUntil(() -> textView(page(main, RecruitFragment.class), "关注") != null));

        Activity caiCai = sideMenu(main, R.id.cehua_layout02);
        assertTrue(caiCai instanceof CaiCaiActivity);
        assertTrue(shows(caiCai, "打得漂亮"));
        main.findViewById(R.id.main_tab04).performClick();
        // layout_xx on the fourth tab opens the news screen, which lists the one notice queued
        // under 1000609.
        main.findViewById(R.id.layout_xx).performClick();
        Activity news = Host.follow(main);
        assertTrue(news instanceof MyNewsActivity);
        assertTrue(shows(news, "比赛通知"));
        assertTrue(shows(news, "周末联赛开赛"));
    }

    @Test
    public void followedUsersAndTerritoriesListSearchMessageAndUnfollowAndHotUsersAreFollowed() throws Exception {
        server.reply("1006016", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":3,\"circleName\":\"蝴蝶队\",\"memNum\":5}]}]");
        server.reply("1006019", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":9,\"uname\":\"老王\",\"sex\":0}]}]");
        server.reply("1006009", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1006018", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1006017", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1000612", "[{\"result\":1,\"error\":0,\"data\":{\"username\":\"老王\",\"byUserId\":9,\"sex\":0,\"circles\":[]}}]");
        server.reply("1006020", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        String hot = "[{\"ID\":\"11\",\"uname\":\"阿强\",\"circleName\":\"乙队\",\"sex\":\"0\",\"successPercent\":\"60\",\"isCaptain\":\"0\",\"gzUser\":0}]";
        // The same list fills both ranking sections. User 11 is the one followed at the end.
        server.reply("20001", "[{\"result\":1,\"error\":0,\"data\":{\"user_liveness_rank\":" + hot + ",\"circle_integeral_rank\":" + hot + "}}]");
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"id\":7,\"silver\":12,\"gold\":34,\"integral\":56}}]");
        MainActivity main = main();
        main.findViewById(R.id.main_tab04).performClick();
        // Waits for the fourth tab to show gold 34 from the 1000610 reply, so it has finished
        // loading before its follow entry is tapped.
        assertTrue(Host.runUntil(() -> "34".equals(((TextView) main.findViewById(R.id.txt_ye)).getText().toString())));
        main.findViewById(R.id.layout_gz).performClick();
        FragmentActivity follows = (FragmentActivity) Host.follow(main);
        assertTrue(follows instanceof AttentionActivity);
        assertTrue(shows(follows, "蝴蝶队"));
        assertTrue(shows(follows, "老王"));

        View users = page(follows, AttentionUserFragment.class);
        ((EditText) users.findViewById(R.id.edit_content)).setText("王");
        users.findViewById(R.id.btn_yes).performClick();
        // The search is the list's second request under 1006019, after the first load, and sends
        // the typed text as like.
        assertTrue(Host.runUntil(() -> server.requestsFor("1006019").size() == 2));
        assertTrue(request("1006019", 1).contains("\"like\":\"王\""));

        users.findViewById(R.id.sdview_user_img).performClick();
        // The user card is located by its private message button.
        Dialog card = dialogWith(R.id.btn_diandian1);
        TextView follow = (TextView) card.findViewById(R.id.btn_gz);
        follow.performClick();
        assertTrue(toastSays("关注成功"));
        // The follow button's label changes with each reply: 取消关注 after following, 关注Ta after
        // unfollowing.
        assertEquals("取消关注", follow.getText().toString());
        follow.performClick();
        assertTrue(toastSays("已取消关注"));
        assertEquals("关注Ta", follow.getText().toString());
        // Follow posts under 1006017 and unfollow under 1006018, both for the card's user 9.
        assertTrue(request("1006017", 0).contains("\"byUserId\":9") && request("1006018", 0).contains("\"byUserId\":9"));
        card.findViewById(R.id.btn_diandian1).performClick();
        // The private message screen is started from the follows screen, which hosts the card.
        Activity dianTa = Host.follow(follows);
        assertTrue(dianTa instanceof DianTaActivity);
        dianTa.findViewById(R.id.text_topname_right).performClick();
        // An empty message is refused with no request.
        assertTrue(ShadowToast.showedToast("您还没有输入私点内容"));
        type(dianTa, R.id.edit_sidian, "明天再战");
        dianTa.findViewById(R.id.text_topname_right).performClick();
        assertTrue(toastSays("私点【老王】成功"));
        String message = request("1006020", 0);
        assertTrue(message, message.contains("\"content\":\"明天再战\"") && message.contains("\"byUserId\":9"));
        assertTrue(dianTa.isFinishing());

        // The list's own unfollow button also posts under 1006018, and the row goes once the reply
        // is handled.
        users.findViewById(R.id.btn_qxgz).performClick();
        assertTrue(toastSays("取消关注成功"));
        assertTrue(request("1006018", 1).contains("\"byUserId\":9"));
        assertTrue(Host.runUntil(() -> textView(follows.getWindow().getDecorView(), "老王") == null));

        // The team tab's unfollow posts under 1006009 and drops the team row.
        page(follows, AttentionZdFragment.class).findViewById(R.id.txt_zd_gz).performClick();
        assertTrue(toastSays("已取消关注"));
        assertTrue(Host.runUntil(() -> textView(follows.getWindow().getDecorView(), "蝴蝶队") == null));
        assertTrue(request("1006009", 0).contains("\"circleID\":3"));

        main.findViewById(R.id.main_tab02).performClick();
        // Hot users are the second radio tab of MainTab05, on the second main tab.
        page(main, MainTab05.class).findViewById(R.id.radio_button02).performClick();
        assertTrue(Host.runUntil(() -> {
            View hotUsers = page(main, HotUserFragment.class);
            return hotUsers != null && textView(hotUsers, "阿强") != null;
        }));
        page(main, HotUserFragment.class).findViewById(R.id.btn_gz).performClick();
        assertTrue(toastSays("关注成功"));
        // The second follow request, this time for hot user 11.
        assertTrue(request("1006017", 1).contains("\"byUserId\":11"));
    }

    @Test
    public void unfollowingTwoUsersBeforeEitherReplyLeavesTheThirdListed() throws Exception {
        server.reply("1006019", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":9,\"uname\":\"老王\",\"sex\":0},"
                + "{\"id\":10,\"uname\":\"阿强\",\"sex\":0},{\"id\":11,\"uname\":\"阿珍\",\"sex\":1}]}]");
        server.reply("1006018", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"id\":7,\"gold\":34}}]");
        MainActivity main = main();
        main.findViewById(R.id.main_tab04).performClick();
        assertTrue(Host.runUntil(() -> "34".equals(((TextView) main.findViewById(R.id.txt_ye)).getText().toString())));
        main.findViewById(R.id.layout_gz).performClick();
        FragmentActivity follows = (FragmentActivity) Host.follow(main);
        assertTrue(shows(follows, "阿珍"));
        View users = page(follows, AttentionUserFragment.class);
        // Idles the main looper so no earlier task is mistaken for the first reply.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        ((View) textView(users, "老王").getParent()).findViewById(R.id.btn_qxgz).performClick();
        // The second row is tapped once the first reply waits on the main thread, not yet handled.
        for (int i = 0; i < 500 && looper.isIdle(); i++) {
            // Polls in steps of 10 ms, up to 500 times, about 5 s, until the first unfollow's
            // reply is waiting on the main thread.
            Thread.sleep(10);
        }
        // If no task arrived in time, the overlap this test needs was not reached, and it fails
        // here.
        assertTrue(!looper.isIdle());
        ((View) textView(users, "阿强").getParent()).findViewById(R.id.btn_qxgz).performClick();
        // Both rows go and the third stays, even though the second tap came while the first reply
        // was still queued.
        assertTrue(Host.runUntil(() -> textView(users, "老王") == null && textView(users, "阿强") == null));
        assertTrue(textView(users, "阿珍") != null);
    }

    /**
     * After the screen's first asked requests under pid: a pull reloads the list, which shows shown
     * from the server's new reply, and ends, so a second pull asks again.
     */
    private void pullEnds(Activity screen, View list, String pid, int asked, String reply, String shown) throws Exception {
        // Waits for the screen's first requests, so the reply queued next answers the pull and not
        // them.
        assertTrue(Host.runUntil(() -> server.requestsFor(pid).size() == asked));
        server.reply(pid, reply);
        CircleTest.pullDown(list);
        assertTrue(shown, shows(screen, shown));
        // A second pull can only ask again if the first one's refresh has ended. The count asked +
        // 2 checks that.
        CircleTest.pullDown(list);
        assertTrue(Host.runUntil(() -> server.requestsFor(pid).size() == asked + 2));
    }

    @Test
    public void followTabsShowTheirListOnARetryAfterAFailedLoadAndEndAPull() throws Exception {
        // result -1 with an error message makes each tab show its error layout.
        String failed = "[{\"result\":-1,\"error\":0,\"error_message\":\"网络连接失败\"}]";
        server.reply("1006016", failed);
        server.reply("1006019", failed);
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"id\":7,\"gold\":34}}]");
        MainActivity main = main();
        main.findViewById(R.id.main_tab04).performClick();
        assertTrue(Host.runUntil(() -> "34".equals(((TextView) main.findViewById(R.id.txt_ye)).getText().toString())));
        main.findViewById(R.id.layout_gz).performClick();
        FragmentActivity follows = (FragmentActivity) Host.follow(main);
        View[] tabs = {page(follows, AttentionZdFragment.class), page(follows, AttentionUserFragment.class)};
        String[] pids = {"1006016", "1006019"};
        String[][] names = {{"蝴蝶队", "龙虎队"}, {"老王", "阿强"}};
        for (int i = 0; i < 2; i++) {
            View tab = tabs[i];
            View list = tab.findViewById(R.id.recyclerview_team_mate);
            // Each tab must show its error layout after the failed first load.
            assertTrue(Host.runUntil(() -> tab.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE));
            server.reply(pids[i], rowsNamed(names[i][0]));
            // The retry asks again and gets one named row, so the list shows and the error hides.
            tab.findViewById(R.id.btn_again_loading).performClick();
            assertTrue(Host.runUntil(() -> list.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, tab.findViewById(R.id.layout_error).getVisibility());
            assertTrue(shows(follows, names[i][0]));
            // Each tab has made two requests so far, the failed load and the retry, so the pulls
            // must raise the count to 4.
            pullEnds(follows, list, pids[i], 2, rowsNamed(names[i][1]), names[i][1]);
        }
    }

    /** A reply of count rows from first on, each the template with # standing for its number. */
    static String rows(String template, int first, int count) {
        StringBuilder rows = new StringBuilder();
        for (int n = first; n < first + count; n++) {
            // Rows after the first get a leading comma, so the data array is valid JSON. Every #
            // becomes n, so rows(FOLLOWED, 21, 10) gives ids 21 to 30, and a count of 0 gives an
            // empty array.
            rows.append(n == first ? "" : ",").append(template.replace("#", String.valueOf(n)));
        }
        return "[{\"result\":1,\"error\":0,\"data\":[" + rows + "]}]";
    }

    /**
     * A row that fits both followed lists, with its team fields and user fields filled from the
     * same number.
     */
    private static final String FOLLOWED = "{\"id\":#,\"circleName\":\"队#\",\"circleTime\":\"2026-01-02 10:00:00\",\"createCircle\":9,\"uname\":\"人#\",\"sex\":0}";
    /**
     * A topic row in circle 5, where # sets the topic id and the end of its title.
     */
    private static final String TOPIC = "{\"newTopicPojo\":{\"id\":\"#\",\"userID\":9,\"userName\":\"老虎\",\"title\":\"战报#\","
            + "\"content\":\"赛况\",\"createTime\":\"2026-12-12 20:00:00\"},\"circlePojo\":{\"id\":5,\"circleName\":\"龙虎战队\"}}";

    /**
     * On a list getting a full first page (its requests are those under pid holding part): a
     * failed load-more leaves the next load-more asking for page 2 again, whose one row is appended.
     */
    private void pagesOnAfterAFailedPage(RecyclerView list, String pid, String part, String nextPage) throws Exception {
        // Waits for the 10 rows of a full first page, then 300 more for the list to settle, before
        // the shared load-more check expects 1 new row.
        assertTrue(Host.runUntil(() -> list.getAdapter().getItemCount() >= 10));
        Host.runUntil(() -> false, 300);
        MainScreenTest.loadMoreAfterAFailure(server, list, pid, part, nextPage, 1);
    }

    @Test
    public void followedTeamsUsersAndATeamsTopicsAskAgainForAPageThatFailedToLoad() throws Exception {
        // Both followed lists get 10 rows, 21 to 30, and then a next page holding the single row
        // 31.
        server.reply("1006016", rows(FOLLOWED, 21, 10));
        server.reply("1006019", rows(FOLLOWED, 21, 10));
        server.reply("1006001", rows(TOPIC, 41, 10));
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"id\":7,\"gold\":34}}]");
        MainActivity main = main();
        main.findViewById(R.id.main_tab04).performClick();
        assertTrue(Host.runUntil(() -> "34".equals(((TextView) main.findViewById(R.id.txt_ye)).getText().toString())));
        main.findViewById(R.id.layout_gz).performClick();
        FragmentActivity follows = (FragmentActivity) Host.follow(main);
        View teams = page(follows, AttentionZdFragment.class);
        // An empty part matches every request under the pid.
        pagesOnAfterAFailedPage(teams.findViewById(R.id.recyclerview_team_mate), "1006016", "", rows(FOLLOWED, 31, 1));
        pagesOnAfterAFailedPage(page(follows, AttentionUserFragment.class).findViewById(R.id.recyclerview_team_mate),
                "1006019", "", rows(FOLLOWED, 31, 1));

        assertTrue(Host.runUntil(() -> textView(teams, "队31") != null));
        View team = textView(teams, "队31");
        // Climbs to the team row, id layout, to open team 31.
        while (team.getId() != R.id.layout) {
            team = (View) team.getParent();
        }
        team.performClick();
        Activity territory = Host.follow(follows);
        ((RadioButton) territory.findViewById(R.id.radio_button03)).setChecked(true);
        // Team 31's topic requests are told apart by circleID 31: 10 rows, 41 to 50, then row 51.
        pagesOnAfterAFailedPage(territory.findViewById(R.id.recyclerview_recruit), "1006001", "\"circleID\":31",
                rows(TOPIC, 51, 1));
    }

    @Test
    public void myTeamsTopicsAskAgainForAPageThatFailedToLoad() throws Exception {
        server.reply("1006001", rows(TOPIC, 41, 10));
        MainActivity main = main();
        tab(main, R.id.main_tab03, "蝴蝶队");
        View myTeam = page(main, MainTab01.class);
        ((RadioButton) myTeam.findViewById(R.id.radio_button03)).setChecked(true);
        // Here the topic requests are told apart by circleID 3.
        pagesOnAfterAFailedPage(myTeam.findViewById(R.id.recyclerview_recruit), "1006001", "\"circleID\":3",
                rows(TOPIC, 51, 1));
    }

    /** A reply of one followed team and one followed user, both named name. */
    private static String rowsNamed(String name) {
        // Both tabs read the same reply: id 3, with name as both the team name and the user name.
        return "[{\"result\":1,\"error\":0,\"data\":[{\"id\":3,\"circleName\":\"" + name + "\",\"uname\":\"" + name + "\",\"sex\":0}]}]";
    }

    @Test
    public void aPullOnTheTopicMessagesEnds() throws Exception {
        logIn();
        server.reply("1006012", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":6,\"postId\":12,\"comment_title\":\"周末联赛\"}]}]");
        FragmentActivity topics = Robolectric.buildActivity(DianDianActivity.class,
                new Intent(Host.prepare(), DianDianActivity.class)).setup().get();
        assertTrue(shows(topics, "主题圈：周末联赛"));
        // The answers tab loads once under 1006012 when it opens, hence asked 1.
        pullEnds(topics, page(topics, DianDianFragment.class).findViewById(R.id.recyclerview_diandian), "1006012", 1,
                "[{\"result\":1,\"error\":0,\"data\":[{\"id\":7,\"postId\":13,\"comment_title\":\"春季赛\"}]}]", "主题圈：春季赛");
    }

    @Test
    public void bothTopicMessageTabsAskAgainForAPageThatFailedToLoad() throws Exception {
        logIn();
        // Each # appears twice, so row n has both id n and postId n.
        String answer = "{\"id\":#,\"postId\":#,\"comment_title\":\"赛#\"}";
        String note = "{\"id\":#,\"userId\":9,\"userName\":\"老王\",\"content\":\"局#\",\"createTime\":\"2026-12-16 08:00\"}";
        // Both tabs get 10 rows, 1 to 10, and after a failed next page the single row 11.
        server.reply("1006012", rows(answer, 1, 10));
        server.reply("1006022", rows(note, 1, 10));
        FragmentActivity topics = Robolectric.buildActivity(DianDianActivity.class,
                new Intent(Host.prepare(), DianDianActivity.class)).setup().get();
        pagesOnAfterAFailedPage(page(topics, DianDianFragment.class).findViewById(R.id.recyclerview_diandian),
                "1006012", "", rows(answer, 11, 1));
        pagesOnAfterAFailedPage(page(topics, SiDianFragment.class).findViewById(R.id.recyclerview_diandian),
                "1006022", "", rows(note, 11, 1));
    }

    /** Whether the rows (views with rowId) that hold these texts are each wholly on screen. */
    private static boolean rowsShow(View root, int rowId, String... texts) {
        // settle is called first so the visible rects read below come from a finished layout.
        MainScreenTest.settle(root);
        for (String text : texts) {
            View row = MatchTest.row(root, rowId, text);
            Rect seen = new Rect();
            // A row counts only if it is found, shown, and its visible rect covers its full
            // height, so a row clipped at an edge fails. With no texts the result is true.
            if (row == null || !row.isShown() || !row.getGlobalVisibleRect(seen) || seen.height() != row.getHeight()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void caiCaiShowsItsRetryOnlyOnErrorAndBothRowsWhichOpenTheirPosts() throws Exception {
        // The first load fails, so only the retry shows.
        server.reply("1006013", "[{\"result\":-1,\"error\":0,\"error_message\":\"网络连接失败\"}]");
        MainActivity main = main();
        Activity caiCai = sideMenu(main, R.id.cehua_layout02);
        View retry = caiCai.findViewById(R.id.btn_again_loading);
        assertTrue(Host.runUntil(retry::isShown));

        server.reply("1006013", "[{\"result\":1,\"error\":0,\"data\":[{\"postId\":12,\"comment_user_name\":\"老王\","
                + "\"comment_content\":\"打得漂亮\",\"comment_time\":\"08:20\"},{\"postId\":13,\"comment_user_name\":\"阿强\","
                + "\"comment_content\":\"再来一局\",\"comment_time\":\"08:30\"}]}]");
        // The retry is touched with a good reply already queued.
        assertTrue(MainScreenTest.touch(retry));
        View root = caiCai.getWindow().getDecorView();
        assertTrue(Host.runUntil(() -> rowsShow(root, R.id.layout, "打得漂亮", "再来一局")));
        // After the good load, both the retry and the error layout are hidden.
        assertTrue(!retry.isShown() && !caiCai.findViewById(R.id.layout_error).isShown());

        assertTrue(MainScreenTest.touch(row(caiCai, "再来一局", R.id.layout)));
        Intent post = shadowOf(caiCai).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // The row's postId 13 is passed as the string extra id.
        assertEquals("13", post.getStringExtra("id"));
        assertTrue(MainScreenTest.touch(caiCai.findViewById(R.id.img_btn_back)));
        assertTrue(caiCai.isFinishing());
    }

    @Test
    public void bothHotUsersShowAndARowOpensTheirCardWithTheSectionForTheirCircle() throws Exception {
        // Two users: 11 in circle 5 and 12 in circle 3, the viewer's own circle.
        String hot = "[{\"ID\":\"11\",\"uname\":\"阿强\",\"circleId\":\"5\",\"circleName\":\"乙队\",\"sex\":\"0\","
                + "\"successPercent\":\"60\",\"isCaptain\":\"0\",\"gzUser\":0},{\"ID\":\"12\",\"uname\":\"阿珍\","
                + "\"circleId\":\"3\",\"circleName\":\"蝴蝶队\",\"sex\":\"1\",\"successPercent\":\"40\",\"isCaptain\":\"1\",\"gzUser\":0}]";
        server.reply("20001", "[{\"result\":1,\"error\":0,\"data\":{\"user_liveness_rank\":" + hot + ",\"circle_integeral_rank\":" + hot + "}}]");
        server.reply("1006017", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        MainActivity main = main();
        tab(main, R.id.main_tab03, "蝴蝶队");
        main.findViewById(R.id.main_tab02).performClick();
        page(main, MainTab05.class).findViewById(R.id.radio_button02).performClick();
        View root = main.getWindow().getDecorView();
        // Both rows must be wholly on screen before one is touched.
        assertTrue(Host.runUntil(() -> rowsShow(root, R.id.btn_layout, "阿强", "阿珍")));

        // no circle: the user's circles; the viewer's own circle (3): its stats; another circle: the short card
        String[] circles = {"\"circles\":[{\"id\":4,\"circleName\":\"甲队\"}]", "\"circle\":{\"id\":3,\"circleName\":\"蝴蝶队\"}",
                "\"circle\":{\"id\":5,\"circleName\":\"乙队\"}"};
        String[] names = {"甲队", "蝴蝶队", "乙队"};
        // names[i] is the circle name each card must show, and sections[i] is the one section
        // shown for that case.
        int[] sections = {R.id.layout_message04, R.id.layout_message02, R.id.layout_message03};
        // layout_message01 is never an expected section, so all three cases keep it hidden.
        int[] all = {R.id.layout_message01, R.id.layout_message02, R.id.layout_message03, R.id.layout_message04};
        for (int i = 0; i < circles.length; i++) {
            server.reply("1000612", "[{\"result\":1,\"error\":0,\"data\":{\"username\":\"阿强\",\"byUserId\":11,\"sex\":0,"
                    + circles[i] + "}}]");
            // Counts the requests so far, so the card's own request can be read by index.
            int asked = server.requestsFor("1000612").size();
            assertTrue(MainScreenTest.touch(row(main, "阿强", R.id.btn_layout)));
            // The card is loaded for the touched user, sent as the string 11.
            assertTrue(request("1000612", asked).contains("\"by_userID\":\"11\""));
            // The card is located by layout_message01, which it holds even while hidden.
            Dialog card = dialogWith(R.id.layout_message01);
            // Waits for the card to finish filling, marked by its private message button showing.
            assertTrue(Host.runUntil(() -> card.findViewById(R.id.btn_diandian1).isShown()));
            for (int section : all) {
                assertEquals(section == sections[i], card.findViewById(section).isShown());
            }
            assertTrue(textView(card.getWindow().getDecorView(), names[i]).isShown());
            assertTrue(MainScreenTest.touch(card.findViewById(R.id.btn_gz)));
            // Each pass's follow is the i-th request under 1006017.
            assertTrue(request("1006017", i).contains("\"byUserId\":11"));
            assertTrue(MainScreenTest.touch(card.findViewById(R.id.img_close)));
            assertTrue(!card.isShowing());
        }
    }

    /**
     * The last message logged under the WXAPI tag, or null if there is none.
     */
    private static String lastWeChatShare() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
            last = item.msg;
        }
        return last;
    }

    @Test
    public void sharesToWeChatThroughTheStandIn() throws Exception {
        server.reply("20029", "[{\"result\":1,\"error\":0,\"data\":{\"link\":\"http://share.example/reg\","
                + "\"title\":\"来电竞台球\",\"desc\":\"一起打球\"}}]");
        MainActivity main = main();
        main.findViewById(R.id.main_tab04).performClick();
        main.findViewById(R.id.layout_tjyj).performClick();
        Activity recommend = Host.follow(main);
        assertTrue(recommend instanceof RecommendActivity);
        recommend.findViewById(R.id.btn_recommend_02).performClick();
        // The second option shows its share panel.
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.layout_recommend_02).getVisibility());
        recommend.findViewById(R.id.btn_share_py).performClick();
        assertTrue(Host.runUntil(() -> lastWeChatShare() != null));
        // The friends button shares with scene 0. The link comes from the 20029 reply, with a json
        // query appended.
        assertTrue(lastWeChatShare(), lastWeChatShare().startsWith("share scene=0 title=来电竞台球 url=http://share.example/reg?json="));

        ShareVo post = new ShareVo();
        post.title = "今晚约球来战";
        post.desc = "九球，老地方";
        post.link = "http://share.example/post/12";
        Activity share = Robolectric.buildActivity(WxShareActivity.class,
                new Intent(recommend, WxShareActivity.class).putExtra("vo", post)).setup().get();
        // The moments button shares with scene 1, and the screen closes after sharing.
        share.findViewById(R.id.btn_share_pyq).performClick();
        assertTrue(lastWeChatShare(), lastWeChatShare().startsWith("share scene=1 title=今晚约球来战 url=http://share.example/post/12?json="));
        assertTrue(share.isFinishing());
    }

    @Test
    public void aTopicMessageOpensItsPostAndIsAnsweredOnlyWhileItsCircleStands() throws Exception {
        logIn();
        server.reply("1006012", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":6,\"postId\":12,\"comment_user_name\":\"阿强\","
                + "\"comment_content\":\"带上我\",\"comment_title\":\"周末联赛\",\"comment_time\":\"08:05\"}]}]");
        // del 1 marks the circle as deleted, so touching the answer only shows a toast.
        server.reply("1006008", "[{\"result\":1,\"error\":0,\"data\":{\"del\":1,\"lock\":0}}]");
        // The private tab's load fails, leaving its error layout for the retry at the end.
        server.reply("1006022", "[{\"result\":-1,\"error\":0,\"error_message\":\"网络连接失败\"}]");
        FragmentActivity topics = Robolectric.buildActivity(DianDianActivity.class,
                new Intent(Host.prepare(), DianDianActivity.class)).setup().get();
        assertTrue(shows(topics, "主题圈：周末联赛"));
        View mine = page(topics, SiDianFragment.class);
        assertTrue(Host.runUntil(() -> mine.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE));
        textView(topics.getWindow().getDecorView(), "主题圈：周末联赛").performClick();
        assertTrue(toastSays("该圈圈已删除，无法查看"));
        // The check sends circleID 12, the value the row carries as postId.
        assertTrue(request("1006008", 0).contains("\"circleID\":12"));

        // With del 0 and lock 0, the same touch opens the post.
        server.reply("1006008", "[{\"result\":1,\"error\":0,\"data\":{\"del\":0,\"lock\":0}}]");
        textView(topics.getWindow().getDecorView(), "主题圈：周末联赛").performClick();
        assertTrue(Host.runUntil(() -> shadowOf(topics).peekNextStartedActivity() != null));
        Intent post = shadowOf(topics).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("12", post.getStringExtra("id"));

        server.reply("1006003", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        View team = page(topics, DianDianFragment.class);
        // btn_diandian_hui opens the answers tab's reply box.
        team.findViewById(R.id.btn_diandian_hui).performClick();
        assertTrue(Host.runUntil(() -> team.findViewById(R.id.layout_02).getVisibility() == View.VISIBLE));
        ((EditText) team.findViewById(R.id.edit_pl_content)).setText("算我一个");
        team.findViewById(R.id.btn_fs).performClick();
        assertTrue(toastSays("回点成功"));
        String reply = request("1006003", 0);
        // The answer's reply is comment_type 2 and is addressed by name to the answer's author.
        assertTrue(reply, reply.contains("\"content\":\"算我一个\"") && reply.contains("\"comment_type\":2")
                && reply.contains("\"byUserName\":\"阿强\""));

        server.reply("1006022", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":5,\"userId\":9,\"userName\":\"老王\","
                + "\"content\":\"来一局?\",\"createTime\":\"2026-12-16 08:00\",\"byContent\":\"今晚约球来战\"}]}]");
        // A retry after a good reply is queued fills the private tab and hides its error.
        mine.findViewById(R.id.btn_again_loading).performClick();
        assertTrue(shows(topics, "老王"));
        assertEquals(View.GONE, mine.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void aCommentPokesTheTeammatesPicked() throws Exception {
        logIn();
        SelectMyQuanVo mine = new SelectMyQuanVo();
        mine.id = 3L;
        mine.circleName = "蝴蝶队";
        mine.createCircle = 1L;
        MyQuanPrefs.saveCircle(mine, 5);
        // The post has no pictures.
        replyPostDetail("");
        // Teammates 9 and 10 are offered by the picker.
        server.reply("1001016", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":9,\"username\":\"老王\"},{\"id\":10,\"username\":\"阿强\"}]}]");
        server.reply("1006003", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        ActivityController<PostDetailActivity> controller = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent(Host.prepare(), PostDetailActivity.class).putExtra("id", "12")).setup();
        PostDetailActivity post = controller.get();
        assertTrue(shows(post, "今晚约球来战"));
        post.findViewById(R.id.btn_dd).performClick();
        Activity pick = Host.follow(post);
        assertTrue(pick instanceof DianDianUserActivity);
        assertTrue(shows(pick, "老王"));
        ((View) textView(pick.getWindow().getDecorView(), "老王").getParent()).performClick();
        // Confirming closes the picker with what was ticked.
        pick.findViewById(R.id.text_topname_right).performClick();
        assertTrue(pick.isFinishing());

        // pause and resume make the post screen take up the selection, shown as ⊙ in front of the
        // name.
        controller.pause().resume();
        assertTrue(shows(post, "⊙老王"));
        post.findViewById(R.id.btn_layout_pl).performClick();
        post.mEditPlContent.setText("一起来");
        post.findViewById(R.id.btn_fs).performClick();
        assertTrue(Host.runUntil(() -> server.requestsFor("1006003").size() == 1));
        // The picked teammate's id goes out as spotedPersonList 9.
        assertTrue(request("1006003", 0).contains("\"spotedPersonList\":\"9\""));

        // Two picked and held by the app: the picker opened once more counts them at once.
        assertTrue(Host.runUntil(() -> textView(post.getWindow().getDecorView(), "⊙老王") == null));
        // After sending, the mark is cleared, and then two teammates are picked.
        post.findViewById(R.id.btn_dd).performClick();
        Activity pickTwo = Host.follow(post);
        assertTrue(shows(pickTwo, "阿强"));
        ((View) textView(pickTwo.getWindow().getDecorView(), "老王").getParent()).performClick();
        ((View) textView(pickTwo.getWindow().getDecorView(), "阿强").getParent()).performClick();
        pickTwo.findViewById(R.id.text_topname_right).performClick();
        controller.pause().resume();
        assertTrue(shows(post, "⊙阿强"));
        post.findViewById(R.id.btn_dd).performClick();
        Activity again = Host.follow(post);
        // Reopened, the picker counts the two selections the app still holds in its confirm label.
        assertEquals("完成(2)", ((TextView) again.findViewById(R.id.text_topname_right)).getText().toString());
    }

    @Test
    public void aPinnedPostShowsAndOpensItsSecondPictureFullScreen() throws Exception {
        logIn();
        // The pinned post is passed whole as "vo", so no server reply is needed.
        StickReleaseVo pinned = new StickReleaseVo();
        pinned.newTopicPojo = new newTopicPojoVo();
        pinned.newTopicPojo.userName = "小明";
        pinned.newTopicPojo.title = "周末联赛";
        pinned.newTopicPojo.content = "报名截止周五";
        pinned.newTopicPojo.createTime = "2026-12-15 20:00:00";
        Activity host = Robolectric.buildActivity(Activity.class).get();
        String pictures = "file://" + picture(host, "q1.png") + ",file://" + picture(host, "q2.png");
        pinned.newTopicPojo.imageUrl = pictures;
        pinned.newTopicPojo.compress_image_url = pictures;
        Activity detail = Robolectric.buildActivity(PostDetail2Activity.class,
                new Intent(Host.prepare(), PostDetail2Activity.class).putExtra("vo", pinned)).setup().get();
        assertTrue(shows(detail, "周末联赛"));
        assertTrue(shows(detail, "报名截止周五"));
        // img02 is the second picture, so the pager opens on item 1, shown as 2/2.
        detail.findViewById(R.id.img02).performClick();
        Activity pager = Host.follow(detail);
        assertTrue(pager instanceof ImagePagerActivity);
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
    }
}
