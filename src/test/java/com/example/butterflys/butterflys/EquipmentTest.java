/*
 * Runs the app's equipment screens end to end under Robolectric. The covered flows are binding a
 * device found by a Bluetooth LE scan, starting or downloading the game, listing and rebinding
 * devices, buying a device, and the QR code, order timer and scanner screens reached from the main
 * tabs. Each test registers server answers by request code with server.reply and opens a screen
 * through helpers that log in and follow the started activity. It then drives the UI and checks
 * toasts, started intents and the request bodies read back with server.requestsFor. Host.runUntil
 * polls for asynchronous results, and Robolectric shadows control Bluetooth, installed packages,
 * the camera and the main looper's clock.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.butterflys.butterflys.fragment.MainTab05;
import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.ui.AcquireEquipmentActivity;
import com.example.butterflys.butterflys.ui.AddressActivity;
import com.example.butterflys.butterflys.ui.CaptureActivity;
import com.example.butterflys.butterflys.ui.EquipmentBindingActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MyTerritoryActivity;
import com.example.butterflys.butterflys.ui.NotificationUpdateActivity;
import com.example.butterflys.butterflys.ui.PoolRoomEquipmentNumActivity;
import com.example.butterflys.butterflys.ui.PurchaseEquipmentActivity;
import com.example.butterflys.butterflys.ui.QrcodeActivity;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.wxapi.WXPayEntryActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    /**
     * Address of the one bound device; scan callbacks report it, and bind, rebind and game-start
     * checks expect it back in requests and extras.
     */
    private static final String MAC = "00:1A:7D:DA:71:13";
    /**
     * Answer for the device list request: a one-element JSON array wrapping a result object that
     * lists a single device with facility_status 1 and the code the binding tests type in.
     */
    private static final String EQUIPMENT = "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"facility_mac\":\"" + MAC
            + "\",\"facility_status\":1,\"facility_code\":\"GGHA-NDDA-NHHJ\",\"facility_binding_date\":\"2026-12-01\"}]}]";

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Runs before every test so that each one starts with Bluetooth on; the game test switches it
     * off again on purpose to reach the enable prompt.
     */
    @Before
    public void logIn() {
        Host.prepare();
        shadowOf(bluetooth()).setEnabled(true);
    }

    /** Logs in from the launcher and opens an entry of the main screen's "me" tab. */
    private Activity openFromMeTab(int entry) throws Exception {
        // Clicks the me tab first because the entry ids only resolve to clickable views once that
        // tab is showing.
        MainActivity main = MainScreenTest.logInToMain(server);
        main.findViewById(R.id.main_tab04).performClick();
        main.findViewById(entry).performClick();
        return Host.follow(main);
    }

    /**
     * Takes the adapter from the BluetoothManager service of the Robolectric application, so
     * shadowOf on it changes the adapter the app itself sees.
     */
    private static BluetoothAdapter bluetooth() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * Polls until a toast with exactly this text has been shown and returns whether that happened
     * before runUntil gave up.
     */
    private static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * The 12-character code is split 0..4, 4..8 and 8.. across the three boxes, so "GGHANDDANHHJ"
     * becomes GGHA, NDDA and NHHJ. The bind request later carries them joined with dashes.
     */
    private Activity openBinding(String code) throws Exception {
        server.reply("21000", EQUIPMENT);
        Activity mine = openFromMeTab(R.id.layout_sb);
        ViewGroup list = mine.findViewById(R.id.recyclerview_myequipment);
        // The list fills asynchronously, so the test waits for the row to appear before clicking
        // its button.
        assertTrue(Host.runUntil(() -> row(list, "GGHA-NDDA-NHHJ") != null));
        row(list, "GGHA-NDDA-NHHJ").findViewById(R.id.btn_intent).performClick();
        Activity binding = Host.follow(mine);
        assertTrue(binding instanceof EquipmentBindingActivity);
        ((EditText) binding.findViewById(R.id.edit_equipmentbinding_01)).setText(code.substring(0, 4));
        ((EditText) binding.findViewById(R.id.edit_equipmentbinding_02)).setText(code.substring(4, 8));
        ((EditText) binding.findViewById(R.id.edit_equipmentbinding_03)).setText(code.substring(8));
        // Clicking bind starts the LE scan that the tests feed through the shadow's scan callback.
        binding.findViewById(R.id.btn_bd).performClick();
        return binding;
    }

    @Test
    public void scanFindsTheDeviceAndBindsIt() throws Exception {
        // The first bind attempt gets a refusal whose error_message is the text the toast must
        // then show.
        server.reply("21001", "[{\"result\":0,\"error\":0,\"error_message\":\"绑定失败\"}]");
        Activity binding = openBinding("GGHANDDANHHJ");

        // The device answers twice in one scan, but is bound once; the server refuses it.
        BluetoothAdapter.LeScanCallback scan = shadowOf(bluetooth()).getSingleLeScanCallback();
        // getSingleLeScanCallback expects exactly one registered callback. Both reports of the
        // same device arrive through it, and the later count of two bind requests across both
        // attempts shows the duplicate added none.
        scan.onLeScan(bluetooth().getRemoteDevice(MAC), -60, new byte[0]);
        scan.onLeScan(bluetooth().getRemoteDevice(MAC), -60, new byte[0]);
        assertTrue(toastSays("绑定失败"));
        // A refused bind keeps the screen open so that the user can retry with the same boxes.
        assertTrue(!binding.isFinishing());

        // The retry gets a success answer and needs a fresh scan, since the second click registers
        // a new callback.
        server.reply("21001", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        binding.findViewById(R.id.btn_bd).performClick();
        shadowOf(bluetooth()).getSingleLeScanCallback().onLeScan(bluetooth().getRemoteDevice(MAC), -60, new byte[0]);

        assertTrue(toastSays("设备绑定成功"));
        assertEquals(2, server.requestsFor("21001").size());
        // The code typed as three boxes is sent dash-joined under the key facility_Code, together
        // with the scanned device's address under facility_mac.
        assertTrue(server.requestsFor("21001").get(1).contains("\"facility_Code\":\"GGHA-NDDA-NHHJ\""));
        assertTrue(server.requestsFor("21001").get(1).contains("\"facility_mac\":\"" + MAC + "\""));
        assertTrue(binding.isFinishing());
    }

    @Test
    public void scanThatFindsNothingTimesOut() throws Exception {
        // This code matches no scanned device, and no scan result is fed in at all.
        Activity binding = openBinding("GGHANDDANHHK");
        // Advances the main looper's clock ten seconds, enough for the scan's timeout to fire
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertTrue(ShadowToast.showedToast("附近未找到此电子球杆 ，请检查您的设备编号重新匹配"));
        // After the timeout the scan callback is unregistered and no bind request has been sent.
        assertTrue(shadowOf(bluetooth()).getLeScanCallbacks().isEmpty());
        assertTrue(server.requestsFor("21001").isEmpty());
        assertTrue(!binding.isFinishing());
    }

    /**
     * Registers the game package with the given versionCode. The server reports version "3", so
     * installing 3 lets the game start directly, while leaving it uninstalled leads to the
     * download path.
     */
    private static void installGame(int versionCode) {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.butterfly.billiard";
        game.versionCode = versionCode;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
    }

    /** Logs in and taps the game button of the main screen's competition tab. */
    private Activity startGame() throws Exception {
        MainActivity main = MainScreenTest.logInToMain(server);
        // Scans the attached fragments for the competition tab and clicks its game button through
        // that fragment's own view.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainTab05) {
                tab.getView().findViewById(R.id.img_btn).performClick();
            }
        }
        return main;
    }

    /**
     * Waits until the latest dialog is a showing AlertDialog before pressing its positive button;
     * the wait's result is not asserted here.
     */
    private static void confirmDialog() throws InterruptedException {
        Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void gameStartsWithTheBoundDeviceOnceBluetoothIsOn() throws Exception {
        // The installed version equals the reported one, so no update prompt is expected before
        // the Bluetooth prompt.
        installGame(3);
        server.reply("30000", "[{\"result\":1,\"error\":0,\"data\":{\"version\":\"3\",\"apk_url\":\"http://x/game.apk\"}}]");
        server.reply("21000", EQUIPMENT);
        shadowOf(bluetooth()).setEnabled(false);
        Activity host = startGame();

        // Bluetooth is off: the prompt turns it on, and the phone announces it.
        confirmDialog();
        // Confirming the prompt turns the adapter on, yet the next assertion shows no activity has
        // started. Because of that, the test sends the STATE_ON broadcast itself.
        assertTrue(Host.runUntil(() -> bluetooth().isEnabled()));
        assertTrue(shadowOf(host).peekNextStartedActivity() == null);
        host.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(Host.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent game = shadowOf(host).getNextStartedActivity();
        assertEquals("com.butterfly.billiard.GameActivity", game.getComponent().getClassName());
        // The game extra joins three parts with '@'; the last is the bound device's address with
        // its colons removed.
        assertEquals("13800138000@t-7@001A7DDA7113", game.getStringExtra("gameobject"));
        // The version check request identifies the platform with android_ios set to "4".
        assertTrue(server.requestsFor("30000").get(0).contains("\"android_ios\":\"4\""));
    }

    @Test
    public void missingGameIsDownloadedAfterTheMobileDataPrompt() throws Exception {
        server.reply("30000", "[{\"result\":1,\"error\":0,\"data\":{\"version\":\"3\",\"apk_url\":\"http://x/game.apk\",\"update_content\":\"新版\"}}]");
        Activity host = startGame();
        // No game package is installed. The first two dialogs are confirmed in turn before the
        // update screen starts.
        confirmDialog();
        confirmDialog();

        assertTrue(Host.runUntil(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent update = shadowOf(host).getNextStartedActivity();
        assertEquals(NotificationUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("http://x/game.apk", update.getStringExtra("Url_apk"));
        // The game flag tells the update screen that the download is for the game and not for this
        // app.
        assertTrue(update.getBooleanExtra("game", false));
    }

    /**
     * Finds a list row by its "设备编号：" label. Returns null while the row is not yet laid out, and
     * that null is what the runUntil conditions poll on.
     */
    private static View row(ViewGroup list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_bd_name);
            if (name != null && name.getText().toString().equals("设备编号：" + code)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void myEquipmentListsAndRebindsAnUnboundDevice() throws Exception {
        server.reply("21000", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"facility_mac\":\"" + MAC
                + "\",\"facility_status\":1,\"facility_code\":\"GGHA-NDDA-NHHJ\",\"facility_binding_date\":\"2026-12-01\"},"
                + "{\"id\":2,\"facility_mac\":\"00:1A:7D:DA:71:14\",\"facility_status\":0,\"facility_code\":\"GGHA-NDDA-NHHK\",\"facility_binding_date\":\"2026-11-01\"}]}]");
        server.reply("21002", "[{\"result\":1,\"error\":0,\"data\":{}}]");
        Activity mine = openFromMeTab(R.id.layout_sb);
        ViewGroup list = mine.findViewById(R.id.recyclerview_myequipment);
        assertTrue(Host.runUntil(() -> row(list, "GGHA-NDDA-NHHK") != null));
        assertEquals("使用中", ((TextView) row(list, "GGHA-NDDA-NHHJ").findViewById(R.id.txt_equipment_type)).getText().toString());
        View unbound = row(list, "GGHA-NDDA-NHHK");
        assertEquals("已解绑", ((TextView) unbound.findViewById(R.id.txt_equipment_type)).getText().toString());

        unbound.findViewById(R.id.btn_intent).performClick();
        confirmDialog();

        // A successful rebind reloads the list, which is seen as a second device-list request.
        assertTrue(Host.runUntil(() -> server.requestsFor("21000").size() == 2));
        String rebind = server.requestsFor("21002").get(0);
        assertTrue(rebind.contains("\"facility_Code\":\"GGHA-NDDA-NHHK\"") && rebind.contains("\"facility_mac\":\"00:1A:7D:DA:71:14\""));
    }

    /**
     * Generic success answer with an empty data object.
     */
    private static final String OK = "[{\"result\":1,\"error\":0,\"data\":{}}]";

    private Activity openPurchase(Activity from, int id) throws Exception {
        // Adds a saved address before opening the screen, then waits until the consignee name is
        // filled in from it.
        server.reply("21004", "[{\"result\":1,\"error\":0,\"data\":{\"name\":\"小明\",\"phone\":\"13800138000\",\"detail_address\":\"人民路1号\"}}]");
        Activity purchase = openPurchaseWithoutAddress(from, id);
        assertTrue(Host.runUntil(() -> ((TextView) purchase.findViewById(R.id.txt_username)).getText().length() > 0));
        return purchase;
    }

    /** The purchase screen of a user who has saved no address, unless the test gave one. */
    private Activity openPurchaseWithoutAddress(Activity from, int id) throws Exception {
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"buyPack\":1,\"if_vip\":0}}]");
        // With if_vip 0, the total shown is the goods_price 49 and not the vipPrice 25; the wait
        // below checks exactly "￥49".
        server.reply("22000", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"goods_name\":\"电子球杆\",\"goods_price\":49,\"vipPrice\":25}]}]");
        from.findViewById(id).performClick();
        Activity purchase = Host.follow(from);
        assertTrue(purchase instanceof PurchaseEquipmentActivity);
        TextView total = purchase.findViewById(R.id.txt_je);
        assertTrue(Host.runUntil(() -> "￥49".equals(total.getText().toString())));
        return purchase;
    }

    @Test
    public void aUserWithoutAnAddressChoosesOneOnThePurchaseScreen() throws Exception {
        Activity purchase = openPurchaseWithoutAddress(openFromMeTab(R.id.layout_sb), R.id.text_topname_right);
        // With no address answer registered, the empty-address layout is the one visible.
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.layout_wu_address).getVisibility());
        purchase.findViewById(R.id.layout_user_address).performClick();
        // The address screen is started for a result, so the test takes that request and answers
        // it directly without running the address screen.
        Intent asked = shadowOf(purchase).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), asked.getComponent().getClassName());
        // what the address screen hands back once the address is saved (see AccountTest)
        shadowOf(purchase).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra("name", "小红").putExtra("phone", "13900139000").putExtra("address", "文三路1号"));
        // The returned name and address are shown with their label prefixes, and the
        // filled-address layout replaces the empty one.
        assertEquals("收货人：小红", ((TextView) purchase.findViewById(R.id.txt_username)).getText().toString());
        assertEquals("收货地址：文三路1号", ((TextView) purchase.findViewById(R.id.txt_useraddress)).getText().toString());
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.layout_you_address).getVisibility());
    }

    @Test
    public void purchaseWithWechatPostsTheOrderAndIsAnsweredUnpaid() throws Exception {
        // Order answer carrying the payment parameters the WeChat pay step is started with.
        server.reply("1002001", "[{\"result\":1,\"error\":0,\"data\":{\"orderId\":\"o-1\",\"json\":{\"appid\":\"wx\",\"partnerid\":\"p\","
                + "\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}}]");
        Activity mine = openFromMeTab(R.id.layout_sb);
        Activity purchase = openPurchase(mine, R.id.text_topname_right);
        assertEquals("收货地址：人民路1号", ((TextView) purchase.findViewById(R.id.txt_useraddress)).getText().toString());

        purchase.findViewById(R.id.btn_layout_sp01).performClick();
        purchase.findViewById(R.id.btn_layout_wx).performClick();
        purchase.findViewById(R.id.btn_zf).performClick();

        assertTrue(Host.runUntil(() -> !server.requestsFor("1002001").isEmpty()));
        // The order price is sent in cents as a string: the 49 shown becomes "4900".
        assertTrue(server.requestsFor("1002001").get(0).contains("\"price\":\"4900\""));
        assertTrue(Host.runUntil(() -> shadowOf(purchase).peekNextStartedActivity() != null));
        assertTrue(Host.follow(purchase) instanceof WXPayEntryActivity);
        // Returning from the pay screen without payment shows the failure toast and leaves the
        // application status at -3.
        Host.returnTo(purchase);
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertEquals(-3, ButterflyApplication.getInstance().getStatus());
        // The condition never holds, so this simply waits out the whole bound; after that no 23001
        // request must have been sent and the purchase screen stays open.
        Host.runUntil(() -> false, 500);
        assertTrue(server.requestsFor("23001").isEmpty());
        assertTrue(!purchase.isFinishing());
    }

    @Test
    public void purchaseWithAlipayIsAnsweredUnpaid() throws Exception {
        // The json field is a plain string here, not the object used in the WeChat answer.
        server.reply("1002000", "[{\"result\":1,\"error\":0,\"data\":{\"orderId\":\"o-2\",\"json\":\"out_trade_no=\\\"o-2\\\"\"}}]");
        Activity mine = openFromMeTab(R.id.layout_sb);
        Activity purchase = openPurchase(mine, R.id.text_topname_right);
        purchase.findViewById(R.id.btn_layout_zfb).performClick();
        purchase.findViewById(R.id.btn_zf).performClick();

        assertTrue(toastSays("支付失败"));
        // The order request carries the goods title as a quoted string.
        assertTrue(server.requestsFor("1002000").get(0).contains("\"电竞台球电子球杆\""));
        assertTrue(server.requestsFor("23001").isEmpty());
    }

    @Test
    public void acquireOpensThePurchase() throws Exception {
        // Builds the acquire screen directly without logging in, and checks that its top-right
        // button reaches the same purchase screen.
        Activity acquire = Robolectric.buildActivity(AcquireEquipmentActivity.class).setup().get();
        openPurchase(acquire, R.id.text_topname_right);
    }

    /** Logs in, opens the side menu of the main screen's circle tab and taps an item of it. */
    private Activity openFromSideMenu(int item) throws Exception {
        MainActivity main = MainScreenTest.logInToMain(server);
        main.findViewById(R.id.main_tab03).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The circle tab's head image shows asynchronously, so the test waits until it is shown
        // before clicking it to open the drawer.
        assertTrue(Host.runUntil(() -> main.findViewById(R.id.sdview_head_img).isShown()));
        main.findViewById(R.id.sdview_head_img).performClick();
        assertTrue(Host.runUntil(() -> {
            // Calling computeScroll in the poll keeps the drawer's opening animation stepping, so
            // isDrawerOpen can become true while the test waits.
            drawer.computeScroll();
            return drawer.isDrawerOpen(main.findViewById(R.id.layout_c));
        }));
        main.findViewById(item).performClick();
        assertTrue(Host.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        return Host.follow(main);
    }

    @Test
    public void myQrCodeDecodesBackToTheCircleLink() throws Exception {
        server.reply("20029", "[{\"result\":1,\"error\":0,\"data\":{\"link\":\"http://app.example/team.html\"}}]");
        Activity qr = openFromSideMenu(R.id.cehua_layout08);
        assertTrue(qr instanceof QrcodeActivity);
        ImageView image = qr.findViewById(R.id.img_qr_code);
        assertTrue(Host.runUntil(() -> image.getDrawable() != null));

        // Reads the ARGB pixels of the shown bitmap and decodes them with ZXing through a
        // luminance source and HybridBinarizer, checking the image itself and not only that it
        // exists.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The encoded text is the returned link with a json query holding the circle's id 3 and
        // type 1.
        assertEquals("http://app.example/team.html?json={\"userid\":0,\"id\":3,\"type\":1,\"competitionID\":0}", text);
    }

    @Test
    public void myOrdersOpenThePoolRoomWithTheHoursLeft() throws Exception {
        // The order has 3601 seconds left.
        server.reply("20031", "[{\"result\":1,\"error\":0,\"data\":{\"qfgmqg\":1,\"serial\":42,\"seconds\":3601}}]");
        Activity pool = openFromSideMenu(R.id.cehua_layout15);
        assertTrue(pool instanceof PoolRoomEquipmentNumActivity);

        // Every second shows the time left; the screen is watched until it closes at zero.
        List<String> shown = new ArrayList<>();
        ((TextView) pool.findViewById(R.id.txt_time)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Two hours of looper time is more than the 3601 seconds left, so the countdown reaches
        // zero and closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertTrue(pool.isFinishing());
        // The first text shown, after one tick, reads 3600 seconds, that is 1 hour, 0 minutes and
        // 0 seconds.
        assertEquals("剩余时间：1小时0分钟0秒", shown.get(0));
        assertTrue(shown.contains("剩余时间：0小时1分钟0秒"));
    }

    /** The camera's part: one preview frame (NV21) showing the given text as a QR code. */
    private static void showToCamera(Activity capture, String text) throws Exception {
        // The preview callback belongs to the screen's private camera field, so reflection fetches
        // that camera to get its shadow.
        java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is 20 pixels smaller than the shorter preview side; a 640x480 preview gives a
        // 460x460 code drawn at the top-left corner.
        int side = Math.min(size.width, size.height) - 20;
        BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // An NV21 frame is a width*height luminance plane followed by half as many bytes of
        // chroma. Only the luminance is written, so 640x480 gives 460800 bytes with the last
        // 153600 left zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x < side && y < side && code.get(x, y);
                // Dark modules get luminance 0 and every other pixel 255, which gives the decoder
                // full contrast.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void scannedCircleCodeOpensTheCircle() throws Exception {
        server.reply("1001011", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":5,\"circleName\":\"一号战队\"}]}]");
        Activity capture = openFromMeTab(R.id.img_saosao);
        // The scanned text is a circle link whose json query has id 5 and type 1.
        showToCamera(capture, "http://app.example/team.html?json={\"id\":5,\"type\":1}");

        assertTrue(Host.runUntil(() -> shadowOf(capture).peekNextStartedActivity() != null));
        String search = server.requestsFor("1001011").get(0);
        // The circle search sends the scanned id as the string circle_number "5" and asks for the
        // first page of 10.
        assertTrue(search, search.contains("\"circle_number\":\"5\"") && search.contains("\"pageNow\":1") && search.contains("\"pageSize\":10"));
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(MyTerritoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("一号战队", ((SelectMyQuanVo) next.getSerializableExtra("vo")).circleName);
        // The found circle is handed to the next screen as a serializable extra, and the scanner
        // closes itself.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void scannedMatchCodeSignsUp() throws Exception {
        Activity capture = openFromMeTab(R.id.img_saosao);
        // A plain JSON code with type 2 is treated as a match, and its competitionID 9 is sent in
        // the sign-up request.
        showToCamera(capture, "{\"competitionID\":9,\"type\":2}");

        assertTrue(Host.runUntil(() -> !server.requestsFor("1001022").isEmpty()));
        assertTrue(server.requestsFor("1001022").get(0).contains("\"competitionID\":9"));
    }
}
