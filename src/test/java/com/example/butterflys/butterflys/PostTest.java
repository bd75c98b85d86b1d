package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;

import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.StickReleaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    private static void logIn() {
        Host.prepare();
        LoginPrefs.saveId(7);
        LoginPrefs.saveUserCode("77");
        LoginPrefs.saveUname("小明");
        LoginPrefs.saveUserToken("t-7");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private static String picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The team tab's "post" entry: the circle travels as "vo". */
    private Activity openStickRelease() {
        SelectMyQuanVo circle = new SelectMyQuanVo();
        circle.id = 3L;
        circle.circleName = "蝴蝶队";
        Intent intent = new Intent(Host.prepare(), StickReleaseActivity.class).putExtra("vo", circle);
        return Robolectric.buildActivity(StickReleaseActivity.class, intent).setup().get();
    }

    @Test
    public void publishesAPostWithTwoCompressedImages() throws Exception {
        logIn();
        server.reply("1000602", "[{\"result\":1,\"error\":0,\"data\":[{\"imageUrl\":\"u1\",\"compress_image_url\":\"c1\"},"
                + "{\"imageUrl\":\"u2\",\"compress_image_url\":\"c2\"}]}]");
        server.reply("1006000", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity stick = openStickRelease();
        GridView grid = (GridView) stick.findViewById(R.id.grid_img);
        shadowOf(grid).populateItems();
        grid.getChildAt(0).findViewById(R.id.img_grid).performClick();
        Intent picker = shadowOf(stick).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(stick, "a.png"));
        picked.add(picture(stick, "b.png"));
        shadowOf(stick).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(3, grid.getAdapter().getCount());

        type(stick, R.id.edit_release_title, "今晚约球来战");
        type(stick, R.id.edit_release_content, "九球，老地方");
        stick.findViewById(R.id.text_topname_right).performClick();

        assertTrue(toastSays("圈圈发布成功"));
        String post = server.requestsFor("1006000").get(0);
        assertTrue(post, post.contains("\"title\":\"今晚约球来战\"") && post.contains("\"content\":\"九球，老地方\""));
        assertTrue(post, post.contains("\"imageUrl\":\"u1,u2\"") && post.contains("\"compress_image_url\":\"c1,c2\"")
                && post.contains("\"post_circle_id\":3"));
        assertTrue(stick.isFinishing());
    }

    @Test
    public void aPostWithoutTitleIsRefused() throws Exception {
        logIn();
        Activity stick = openStickRelease();
        type(stick, R.id.edit_release_content, "只有内容");
        stick.findViewById(R.id.text_topname_right).performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        Host.runUntil(() -> false, 500);
        assertTrue(server.requestsFor("1006000").isEmpty());
    }
}
