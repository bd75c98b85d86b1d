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
}
