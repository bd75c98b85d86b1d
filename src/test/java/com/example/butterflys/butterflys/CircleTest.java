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
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.RadioButton;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.ui.FriendManageActivity;
import com.example.butterflys.butterflys.ui.TransferQuanActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.example.butterflys.butterflys.ui.MyQuanQuanActivity;
import com.example.butterflys.butterflys.ui.QuanSettingUserListActivity;
import com.example.butterflys.butterflys.ui.SearchActivity;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import org.robolectric.shadows.ShadowEnvironment;
import android.widget.EditText;
import com.example.butterflys.butterflys.ui.EstablishQuanActivity;
import com.example.butterflys.butterflys.ui.QuanNoticeActivity;
import org.robolectric.shadows.ShadowActivity;
import java.io.File;
import java.nio.file.Files;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.FriendListActivity;
import com.example.butterflys.butterflys.widget.listview.ContactItem;
import com.example.butterflys.butterflys.widget.listview.SideBar;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    private static final String OK = "[{\"result\":1,\"error\":0,\"data\":{}}]";

    private Application app;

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

    private static void inCircle(long id, long owner) {
        MyQuanPrefs.setId(id);
        MyQuanPrefs.setCircleName("蝴蝶战队");
        MyQuanPrefs.setCreateCircle(owner);
    }

    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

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
        inCircle(3, 7);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        server.reply("1001030", OK);
        FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class, new Intent(app, FriendListActivity.class)).setup().get();
        assertTrue(Host.runUntil(() -> list.sortListView.getAdapter() != null));

        ListView view = list.sortListView;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.append(((ContactItem) view.getAdapter().getItem(i)).getName()).append(' ');
        }
        assertEquals("Alice 陈静 黄磊 李娜 刘洋 马云 孙丽 吴凡 徐静 杨光 张伟 赵敏 周杰 ", names.toString());

        SideBar bar = list.sideBar;
        float y = bar.getHeight() * (11.5f / 27);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        Host.runUntil(() -> false, 200);
        assertEquals("L", list.dialog.getText().toString());
        assertEquals(3, view.getFirstVisiblePosition());

        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        list.mTopRight.performClick();
        confirmLatestDialog();
        assertTrue(toastSays("好友邀请发送成功"));
        assertTrue(server.requestsFor("1001030").get(0).contains("\"firendPhones\":\"13900138002,13400138007\""));
        assertTrue(list.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Answers the picture request the activity made last, as the gallery or the cropper would. */
    private static Intent answerPicture(Activity activity, Intent result) {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        return asked.intent;
    }

    @Test
    public void createACircleWithAPhotoThenEditItAndSetItsNotice() throws Exception {
        server.reply("1000602", "[{\"result\":1,\"error\":0,\"data\":[{\"imageUrl\":\"http://img/q3.png\",\"compress_image_url\":\"http://img/q3s.png\"}]}]");
        server.reply("1001006", "[{\"result\":1,\"error\":0,\"data\":{\"id\":3,\"circleName\":\"蝴蝶战队\",\"circleIntro\":\"每周六晚上一起打台球\","
                + "\"circleIcon\":\"http://img/q3.png\",\"createCircle\":7,\"circle_number\":1003}}]");
        server.reply("1001017", OK);
        server.reply("1001012", OK);
        Intent create = new Intent(app, EstablishQuanActivity.class).putExtra("type", 1);
        Activity establish = Robolectric.buildActivity(EstablishQuanActivity.class, create).setup().get();
        type(establish, R.id.edit_establish, "蝴蝶战队");
        type(establish, R.id.edit_brief_introduction, "每周六晚上一起打台球");
        type(establish, R.id.edit_number, "A1B2");

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        establish.findViewById(R.id.btn_img_head).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        shadowOf(choices).performItemClick(1);
        File picked = File.createTempFile("pick", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        answerPicture(establish, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = answerPicture(establish, new Intent());
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{1, 2, 3});
        assertTrue(Host.runUntil(() -> server.requestsFor("1000602").size() == 1));
        Host.runUntil(() -> false, 300);

        establish.findViewById(R.id.btn_establish).performClick();
        assertTrue(toastSays("圈子创建成功"));
        String posted = server.requestsFor("1001006").get(0);
        assertTrue(posted, posted.contains("\"iconUrl\":\"http://img/q3.png\"") && posted.contains("\"circleName\":\"蝴蝶战队\"")
                && posted.contains("\"authCode\":\"A1B2\""));
        assertEquals(3L, (long) MyQuanPrefs.getId());
        assertTrue(establish.isFinishing());

        Intent edit = new Intent(app, EstablishQuanActivity.class).putExtra("type", 0);
        Activity editor = Robolectric.buildActivity(EstablishQuanActivity.class, edit).setup().get();
        assertEquals("蝴蝶战队", ((EditText) editor.findViewById(R.id.edit_establish)).getText().toString());
        type(editor, R.id.edit_brief_introduction, "周六周日都打球");
        editor.findViewById(R.id.btn_establish).performClick();
        assertTrue(toastSays("圈子修改成功"));
        assertTrue(server.requestsFor("1001017").get(0).contains("\"circleIntro\":\"周六周日都打球\""));
        assertEquals("周六周日都打球", MyQuanPrefs.getCircleIntro());

        Activity notice = Robolectric.buildActivity(QuanNoticeActivity.class, new Intent(app, QuanNoticeActivity.class)).setup().get();
        type(notice, R.id.edit_quannotice, "本周六比赛");
        notice.findViewById(R.id.btn_quannotice).performClick();
        assertTrue(toastSays("公告修改成功"));
        assertTrue(server.requestsFor("1001012").get(0).matches(".*\"circleNotice\":\"\\d{14}本周六比赛\".*"));
        assertTrue(server.requestsFor("1001012").get(0).contains("\"circleID\":3"));
    }

    private static View row(Activity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        assertTrue(Host.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchByNumberApplyToJoinTheOwnerApprovesAndMyCirclesListThem() throws Exception {
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":3,\"circleName\":\"蝴蝶战队\",\"circleIntro\":\"每周六晚上一起打台球\","
                + "\"circle_number\":1003,\"circle_r_count\":12,\"circle_integeral_rank\":3}]}]");
        server.reply("1001008", OK);
        LoginPrefs.saveUname("小明");
        Activity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        type(search, R.id.edit_search, "1003");
        search.findViewById(R.id.text_topname_right).performClick();
        View found = row(search, R.id.recyclerview_search, 0);
        assertTrue(server.requestsFor("1001011").get(0).contains("\"circle_number\":\"1003\""));
        assertEquals("成员 12     排名 No.3", ((TextView) found.findViewById(R.id.txt_xinxi)).getText().toString());
        Button join = found.findViewById(R.id.btn_sqjr);
        assertEquals("申请加入", join.getText().toString());
        join.performClick();
        Activity apply = Host.follow(search);
        apply.findViewById(R.id.btn_applyjoinquan).performClick();
        assertTrue(toastSays("申请发送成功"));
        String asked = server.requestsFor("1001008").get(0);
        assertTrue(asked, asked.contains("\"circleID\":3") && asked.contains("我是 小明,关注您的战队很久了，希望能加入【蝴蝶战队】战队"));

        LoginPrefs.saveId(1);
        inCircle(3, 1);
        server.reply("1001009", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":21,\"userID\":7,\"circleId\":3,\"uname\":\"小明\","
                + "\"apply_to_join_content\":\"我想加入\",\"apply_to_join_status\":0,\"sex\":1}]}]");
        server.reply("1001010", OK);
        Activity applications = Robolectric.buildActivity(QuanSettingUserListActivity.class, new Intent(app, QuanSettingUserListActivity.class)).setup().get();
        row(applications, R.id.quan_user_recyclerview, 1).findViewById(R.id.layout).performClick();
        Activity detail = Host.follow(applications);
        assertEquals("我想加入", ((TextView) detail.findViewById(R.id.item_text_content)).getText().toString());
        detail.findViewById(R.id.btn_userlist_yes).performClick();
        assertTrue(toastSays("您已同意【小明】的申请"));
        String review = server.requestsFor("1001010").get(0);
        assertTrue(review, review.contains("\"status\":1") && review.contains("\"uid\":7") && review.contains("\"id\":21") && review.contains("\"circleID\":3"));

        server.reply("1006014", "[{\"result\":1,\"error\":0,\"data\":[{\"postId\":5,\"circleId\":3,\"circleName\":\"蝴蝶战队\",\"uname\":\"小明\","
                + "\"title\":\"周六约球\",\"content\":\"八点开打\",\"createTime\":\"2026-12-12 20:00\"}]}]");
        Activity mine = Robolectric.buildActivity(MyQuanQuanActivity.class, new Intent(app, MyQuanQuanActivity.class)).setup().get();
        View post = row(mine, R.id.recyclerview_mypostnews, 1);
        assertTrue(post.toString(), textsOf(post).contains("蝴蝶战队") && textsOf(post).contains("周六约球"));
    }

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

    private static final String MEMBERS = "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"userCode\":11,\"username\":\"队长\"},"
            + "{\"id\":7,\"userCode\":77,\"username\":\"小明\"},{\"id\":8,\"userCode\":88,\"username\":\"小红\"}]}]";

    @Test
    public void listTheMembersRemoveOneAndTransferTheCircle() throws Exception {
        LoginPrefs.saveId(1);
        inCircle(3, 1);
        server.reply("1001016", MEMBERS);
        server.reply("1001013", OK);
        server.reply("1001015", OK);
        FriendManageActivity manage = Robolectric.buildActivity(FriendManageActivity.class, new Intent(app, FriendManageActivity.class)).setup().get();
        assertTrue(Host.runUntil(() -> manage.mlistUserlist.getChildCount() == 2));
        assertEquals("队长", manage.mImgUname.getText().toString());
        assertEquals("小明 小红 ", textsOf(manage.mlistUserlist).replaceAll("积分贡献：0 ", ""));
        manage.mTopRightname.performClick();
        Host.runUntil(() -> false, 200);
        manage.mlistUserlist.getChildAt(0).performClick();
        Host.runUntil(() -> false, 200);
        assertEquals("移除", manage.mTopRightname.getText().toString());
        manage.mTopRightname.performClick();
        confirmLatestDialog();
        assertTrue(toastSays("移除成功"));
        assertTrue(server.requestsFor("1001013").get(0).contains("\"usernames\":\"77\""));

        Activity transfer = Robolectric.buildActivity(TransferQuanActivity.class, new Intent(app, TransferQuanActivity.class)).setup().get();
        View second = row(transfer, R.id.quan_user_recyclerview, 2);
        assertEquals("小红", ((TextView) second.findViewById(R.id.text_friend_name)).getText().toString());
        second.findViewById(R.id.btn_zj).performClick();
        confirmLatestDialog();
        assertTrue(toastSays("战队转让成功"));
        String posted = server.requestsFor("1001015").get(0);
        assertTrue(posted, posted.contains("\"circleID\":3") && posted.contains("\"userID\":8"));
    }
}
