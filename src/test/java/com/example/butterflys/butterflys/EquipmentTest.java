package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;

import com.example.butterflys.butterflys.ui.NotificationUpdateActivity;
import com.example.butterflys.butterflys.utils.ActivityHelper;
import org.robolectric.shadows.ShadowDialog;
import android.widget.EditText;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.EquipmentBindingActivity;
import com.example.butterflys.butterflys.ui.MyEquipmentActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    private static final String MAC = "00:1A:7D:DA:71:13";
    private static final String EQUIPMENT = "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"facility_mac\":\"" + MAC
            + "\",\"facility_status\":1,\"facility_code\":\"GGHA-NDDA-NHHJ\",\"facility_binding_date\":\"2026-12-01\"}]}]";

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void logIn() {
        Host.prepare();
        LoginPrefs.saveId(7);
        LoginPrefs.saveUserToken("t-7");
        LoginPrefs.saveUserCode("77");
        shadowOf(bluetooth()).setEnabled(true);
    }

    private static BluetoothAdapter bluetooth() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    private Activity openBinding(String code) throws Exception {
        server.reply("21000", EQUIPMENT);
        Activity mine = Robolectric.buildActivity(MyEquipmentActivity.class).setup().get();
        mine.findViewById(R.id.btn_equipmentbinding).performClick();
        Activity binding = Host.follow(mine);
        assertTrue(binding instanceof EquipmentBindingActivity);
        ((EditText) binding.findViewById(R.id.edit_equipmentbinding_01)).setText(code.substring(0, 4));
        ((EditText) binding.findViewById(R.id.edit_equipmentbinding_02)).setText(code.substring(4, 8));
        ((EditText) binding.findViewById(R.id.edit_equipmentbinding_03)).setText(code.substring(8));
        binding.findViewById(R.id.btn_bd).performClick();
        return binding;
    }

    @Test
    public void scanFindsTheDeviceAndBindsIt() throws Exception {
        server.reply("21001", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        Activity binding = openBinding("GGHANDDANHHJ");

        BluetoothAdapter.LeScanCallback scan = shadowOf(bluetooth()).getSingleLeScanCallback();
        scan.onLeScan(bluetooth().getRemoteDevice(MAC), -60, new byte[0]);

        assertTrue(toastSays("设备绑定成功"));
        assertTrue(server.requestsFor("21001").get(0).contains("\"facility_Code\":\"GGHA-NDDA-NHHJ\""));
        assertTrue(server.requestsFor("21001").get(0).contains("\"facility_mac\":\"" + MAC + "\""));
        assertTrue(binding.isFinishing());
    }

    @Test
    public void scanThatFindsNothingTimesOut() throws Exception {
        Activity binding = openBinding("GGHANDDANHHK");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("附近未找到此电子球杆 ，请检查您的设备编号重新匹配", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(bluetooth()).getLeScanCallbacks().isEmpty());
        assertTrue(server.requestsFor("21001").isEmpty());
        assertTrue(!binding.isFinishing());
    }

    private static void installGame(int versionCode) {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.butterfly.billiard";
        game.versionCode = versionCode;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    private ActivityHelper startGame(Activity host) {
        ActivityHelper helper = new ActivityHelper(host);
        helper.setType(ActivityHelper.currentType);
        helper.start();
        return helper;
    }

    private static void confirmDialog() throws InterruptedException {
        Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void gameStartsWithTheBoundDevice() throws Exception {
        LoginPrefs.savePhone(13800138000L);
        installGame(3);
        server.reply("30000", "[{\"result\":1,\"error\":0,\"data\":{\"version\":\"3\",\"apk_url\":\"http://x/game.apk\"}}]");
        server.reply("21000", EQUIPMENT);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        startGame(host);

        assertTrue(Host.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent game = shadowOf(host).getNextStartedActivity();
        assertEquals("com.butterfly.billiard.GameActivity", game.getComponent().getClassName());
        assertEquals("13800138000@t-7@001A7DDA7113", game.getStringExtra("gameobject"));
        assertTrue(server.requestsFor("30000").get(0).contains("\"android_ios\":\"4\""));
    }

    @Test
    public void missingGameIsDownloadedAfterTheMobileDataPrompt() throws Exception {
        server.reply("30000", "[{\"result\":1,\"error\":0,\"data\":{\"version\":\"3\",\"apk_url\":\"http://x/game.apk\",\"update_content\":\"新版\"}}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        startGame(host);
        confirmDialog();
        confirmDialog();

        assertTrue(Host.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent update = shadowOf(host).getNextStartedActivity();
        assertEquals(NotificationUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("http://x/game.apk", update.getStringExtra("Url_apk"));
        assertTrue(update.getBooleanExtra("game", false));
    }
}
