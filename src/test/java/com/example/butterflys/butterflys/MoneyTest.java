/*
 * Drives the wallet screens, red packet, gold, withdrawal, silver-coin conversion, points and
 * integral, from the logged-in main screen under Robolectric. Static helpers log in, tap an entry
 * and follow the started activity, build paged JSON rows, and read the logged requests of the
 * `server` rule by pid, so tests assert both what is shown and what was posted. List tests wait
 * for ten rows plus two more adapter items, then use `MainScreenTest.loadMoreAfterAFailure` to
 * check that a failed page is asked for again. Replies must be registered before the action that
 * sends the request they answer.
 */
package com.example.butterflys.butterflys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.ARedEnvelopeDetailActivity;
import com.example.butterflys.butterflys.ui.BalanceSubsidiaryActivity;
import com.example.butterflys.butterflys.ui.GoldActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MyPointsActivity;
import com.example.butterflys.butterflys.ui.MyPointsListActivity;
import com.example.butterflys.butterflys.ui.RedPacketActivity;
import com.example.butterflys.butterflys.ui.SilverCoinConversionActivity;
import com.example.butterflys.butterflys.ui.UserIntegralActivity;
import com.example.butterflys.butterflys.ui.WithdrawDepositActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packets, balance details, withdraw, silver coins, points and the integral list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MoneyTest {
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * Generic success reply with an empty data object.
     */
    static final String OK = "[{\"result\":1,\"error\":0,\"data\":{}}]";

    /** From the launcher to the main screen's "me" tab. */
    static MainActivity me(StandInServerRule server) throws Exception {
        MainActivity main = MainScreenTest.logInToMain(server);
        main.findViewById(R.id.main_tab04).performClick();
        return main;
    }

    /** Taps an entry of the screen and follows to the screen it starts. */
    static Activity tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // Waits up to 2000 ms for a start to be queued; a missing one is left for `Host.follow` to
        // report.
        Host.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 2000);
        return Host.follow(from);
    }

    /** Logged in to the main screen, whose piazza banner's one page jumps in-app to the given type. */
    static MainActivity withBanner(StandInServerRule server, int type) throws Exception {
        // jumpMode 1 makes the banner jump inside the app to the screen chosen by type; for
        // example, type 5 opens the points screen.
        server.reply("50000", "[{\"result\":1,\"error\":0,\"data\":[{\"image\":\"http://127.0.0.1:1/a.png\",\"jumpMode\":1,\"type\":" + type + "}]}]");
        return MainScreenTest.logInToMain(server);
    }

    static Activity tapBanner(MainActivity main) throws Exception {
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
        assertTrue(Host.runUntil(() -> banner.getChildCount() == 1));
        banner.getChildAt(0).performClick();
        return Host.follow(main);
    }

    /**
     * Each row's sum equals its id, and extra is spliced into every object. For example, rows(11,
     * 3, x) gives ids 11, 12 and 13.
     */
    static String rows(int from, int count, String extra) {
        StringBuilder s = new StringBuilder("[{\"result\":1,\"error\":0,\"data\":[");
        for (int i = from; i < from + count; i++) {
            s.append(i > from ? "," : "").append("{\"id\":").append(i).append(",\"sum\":").append(i).append(extra).append("}");
        }
        return s.append("]}]").toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static boolean toastSays(String text) throws InterruptedException {
        return Host.runUntil(() -> ShadowToast.showedToast(text));
    }

    /** The n-th logged request of the pid, once the stand-in's log has it. */
    static String posted(StandInServerRule server, String pid, int n) throws InterruptedException {
        // n is zero-based, so the wait needs more than n logged requests before reading index n.
        assertTrue(Host.runUntil(() -> server.requestsFor(pid).size() > n));
        return server.requestsFor(pid).get(n);
    }

    static RecyclerView.Adapter<?> adapterOf(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter();
    }

    @Test
    public void redPacketShowsItsBalanceAndTheDetail() throws Exception {
        server.reply("20021", "[{\"result\":1,\"error\":0,\"data\":12.5}]");
        server.reply("20023", rows(1, 10, ",\"type\":1,\"detail_time\":\"2026-12-01\""));
        Activity packet = tap(me(server), R.id.btn_hongbao);
        assertTrue(packet instanceof RedPacketActivity);
        assertTrue(Host.runUntil(() -> text(packet, R.id.txt_te_num).equals("12.5")));

        Activity detail = tap(packet, R.id.text_topname_right);
        assertTrue(detail instanceof ARedEnvelopeDetailActivity);
        // Ten rows from page 1 plus two further adapter items.
        assertTrue(Host.runUntil(() -> adapterOf(detail, R.id.recyclerview_my_balancesubsidiary).getItemCount() == 10 + 2));
        assertTrue(posted(server, "20023", 0).contains("\"pageNow\":1"));
        // Page two here has two rows, fewer than a full page.
        MainScreenTest.loadMoreAfterAFailure(server, detail.findViewById(R.id.recyclerview_my_balancesubsidiary), "20023", "",
                rows(11, 2, ",\"type\":1,\"detail_time\":\"2026-12-01\""), 2);
    }

    @Test
    public void goldDetailsLoadTheNextPage() throws Exception {
        // An empty gold list, since this test only needs the gold screen to open.
        server.reply("20013", "[{\"result\":1,\"error\":0,\"data\":[]}]");
        Activity gold = tap(me(server), R.id.layout_ye);
        assertTrue(gold instanceof GoldActivity);
        server.reply("1002002", rows(1, 10, ",\"type\":1,\"detail_time\":\"t\""));
        Activity details = tap(gold, R.id.text_topname_right);
        assertTrue(details instanceof BalanceSubsidiaryActivity);
        RecyclerView list = (RecyclerView) details.findViewById(R.id.recyclerview_my_balancesubsidiary);
        assertTrue(Host.runUntil(() -> list.getAdapter().getItemCount() == 10 + 2));

        MainScreenTest.loadMoreAfterAFailure(server, list, "1002002", "", rows(11, 3, ",\"type\":6,\"detail_time\":\"t\""), 3);
    }

    @Test
    public void withdrawIsRefusedBelowOneYuan() throws Exception {
        server.reply("20021", "[{\"result\":1,\"error\":0,\"data\":0.5}]");
        Activity packet = tap(me(server), R.id.btn_hongbao);
        assertTrue(Host.runUntil(() -> text(packet, R.id.txt_te_num).equals("0.5")));
        packet.findViewById(R.id.btn_tx).performClick();
        // A balance of 0.5 is below the 1 yuan minimum, so the tap toasts instead of opening the
        // withdraw screen.
        assertTrue(ShadowToast.showedToast("大于1元可提现"));
        assertNull(shadowOf(packet).getNextStartedActivity());
    }

    private Activity openWithdraw() throws Exception {
        server.reply("20021", "[{\"result\":1,\"error\":0,\"data\":30.8}]");
        Activity packet = tap(me(server), R.id.btn_hongbao);
        // Saved before the withdraw screen opens, so it starts with a WeChat name for the account.
        LoginPrefs.saveWxUname("小明微信");
        Host.runUntil(() -> text(packet, R.id.txt_te_num).equals("30.8"));
        Activity withdraw = tap(packet, R.id.btn_tx);
        assertTrue(withdraw instanceof WithdrawDepositActivity);
        server.reply("20022", OK);
        withdraw.findViewById(R.id.btn_yzm).performClick();
        assertTrue(toastSays("验证码发送成功"));
        type(withdraw, R.id.edit_hb_num, "50");
        // The amount is capped at the whole-yuan part of the 30.8 balance, so 50 becomes 30.
        assertEquals("30", text(withdraw, R.id.edit_hb_num));
        type(withdraw, R.id.edit_hb_num, "99999999999");
        // An eleven-digit entry is capped to 30 as well.
        assertEquals("30", text(withdraw, R.id.edit_hb_num));
        type(withdraw, R.id.edit_hb_num, "20");
        type(withdraw, R.id.edit_yzm, "1234");
        return withdraw;
    }

    @Test
    public void withdrawPostsTheAmountAndCode() throws Exception {
        Activity withdraw = openWithdraw();
        server.reply("20024", OK);
        withdraw.findViewById(R.id.btn_withdrawdeposit).performClick();
        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The amount and code typed in `openWithdraw` are posted; success then shows an alert
        // whose positive button closes the screen.
        String posted = posted(server, "20024", 0);
        assertTrue(posted.contains("\"amount\":20") && posted.contains("\"code\":\"1234\""));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.runUntil(withdraw::isFinishing));
    }

    @Test
    public void withdrawWithAWrongCodeShowsTheServersMessage() throws Exception {
        Activity withdraw = openWithdraw();
        // Result 0 with an error_message: the message is shown as a toast and the screen stays
        // open.
        server.reply("20024", "[{\"result\":0,\"error\":0,\"error_message\":\"验证码错误\"}]");
        withdraw.findViewById(R.id.btn_withdrawdeposit).performClick();
        assertTrue(toastSays("验证码错误"));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void silverCoinsAreConvertedWithThePayPassword() throws Exception {
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"gold\":80,\"balance\":50}}]");
        // The value "1,10" is shown as the exchange ratio 1:10.
        server.reply("20005", "[{\"result\":1,\"error\":0,\"data\":[{\"key\":\"balance_convert_gold_value\",\"value\":\"1,10\"}]}]");
        Activity points = tapBanner(withBanner(server, 5));
        assertTrue(points instanceof MyPointsActivity);
        // With a pay password saved, conversion asks for it on the keypad before posting.
        LoginPrefs.savePasswordPay("x");
        assertTrue(Host.runUntil(() -> text(points, R.id.txt_jb).equals("80")));
        Activity convert = tap(points, R.id.btn_kthy);
        assertTrue(convert instanceof SilverCoinConversionActivity);
        assertTrue(Host.runUntil(() -> text(convert, R.id.txt_bl).equals("金币与银币兑换比例1:10")));

        type(convert, R.id.edit_num, "60");
        // Both 60 and the eleven-digit entry are refused with the toast and cleared.
        assertTrue(ShadowToast.showedToast("当前输入已超过您持有的金币"));
        assertEquals("", text(convert, R.id.edit_num));
        // Resetting the toasts makes the next check see only a toast from the second entry.
        ShadowToast.reset();
        type(convert, R.id.edit_num, "99999999999");
        assertTrue(ShadowToast.showedToast("当前输入已超过您持有的金币"));
        assertEquals("", text(convert, R.id.edit_num));

        type(convert, R.id.edit_num, "5");
        convert.findViewById(R.id.btn_conversion).performClick();
        // Registered after the click but before the keypad entry, which is what sends the request.
        server.reply("20006", OK);
        PayTest.typeOnPad("135790");
        assertTrue(toastSays("银币已放入钱袋中"));
        String posted = posted(server, "20006", 0);
        // 5 at the 1:10 ratio posts money 5 and gold 50.
        assertTrue(posted.contains("\"money\":5") && posted.contains("\"gold\":50"));
        assertTrue(convert.isFinishing());
    }

    @Test
    public void pointsListAndIntegralList() throws Exception {
        // integral 420 is what the integral screen later shows in its header.
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"gold\":80,\"integral\":420}}]");
        MainActivity main = me(server);
        server.reply("1002008", rows(1, 10, ",\"type\":1,\"detail_time\":\"t\""));
        Activity list = tap(main, R.id.layout_jf);
        assertTrue(list instanceof MyPointsListActivity);
        assertTrue(Host.runUntil(() -> adapterOf(list, R.id.list_my_points).getItemCount() == 10 + 2));
        MainScreenTest.loadMoreAfterAFailure(server, list.findViewById(R.id.list_my_points), "1002008", "",
                rows(11, 3, ",\"type\":1,\"detail_time\":\"t\""), 3);

        // Integral rows carry amount and time fields instead of detail_time.
        server.reply("1001003", rows(1, 10, ",\"type\":1,\"amount\":30,\"time\":\"t\""));
        Activity integral = tap(main, R.id.layout_userjf);
        assertTrue(integral instanceof UserIntegralActivity);
        assertTrue(Host.runUntil(() -> text(integral, R.id.txt_integral).equals("420")
                && adapterOf(integral, R.id.recyclerview_integral).getItemCount() == 10 + 2));
        MainScreenTest.loadMoreAfterAFailure(server, integral.findViewById(R.id.recyclerview_integral), "1001003", "",
                rows(11, 1, ",\"type\":1,\"amount\":30,\"time\":\"t\""), 1);
    }
}
