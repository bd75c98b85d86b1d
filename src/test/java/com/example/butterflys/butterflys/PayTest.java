/*
 * Drives the payment screens end to end under Robolectric, queueing server replies per pid before
 * each action and then reading back the toasts and the bodies the app posted. The tests buy gold
 * and VIP rows with WeChat or Alipay, pay a match fee from the balance, and set and change the pay
 * password. Helpers from MoneyTest open screens and read what was posted. typeOnPad and the
 * buyFirstRow helpers act on the newest dialog, so each must run right after the tap that shows
 * it. The static AlipayPaid and WeChatPaid switches decide whether a payment succeeds, and unpaid
 * turns both off after every test.
 */
package com.example.butterflys.butterflys;

import static com.example.butterflys.butterflys.MoneyTest.OK;
import static com.example.butterflys.butterflys.MoneyTest.tapBanner;
import static com.example.butterflys.butterflys.MoneyTest.withBanner;
import static com.example.butterflys.butterflys.MoneyTest.me;
import static com.example.butterflys.butterflys.MoneyTest.tap;
import static com.example.butterflys.butterflys.MoneyTest.posted;
import static com.example.butterflys.butterflys.MoneyTest.text;
import static com.example.butterflys.butterflys.MoneyTest.toastSays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.AlipayPaid;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MatchPayActivity;
import com.example.butterflys.butterflys.ui.UpdatePayPasswordActivity;
import com.example.butterflys.butterflys.ui.VipActivity;
import com.example.butterflys.butterflys.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WeChatPaid;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying gold and VIP, paying a match fee, and setting and changing the pay password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PayTest {
    /**
     * Each test queues the replies it needs with server.reply before the tap or screen that will
     * ask for them.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * One VIP offer: price 20, down from 30, for 3 months. The VIP tests check that buyVip carries
     * the 3 and payCashNum the 20.
     */
    static final String VIPS = "[{\"result\":1,\"error\":0,\"data\":[{\"id\":2,\"curPrice\":20,\"oriPrice\":30,\"monthNum\":3}]}]";
    /**
     * Reply queued under pid 1002001 in the WeChat tests: an order id plus a nested json object of
     * pay request fields.
     */
    static final String WX_ORDER = "[{\"result\":1,\"error\":0,\"data\":{\"orderId\":\"o-9\",\"json\":{\"appid\":\"wx1\","
            + "\"partnerid\":\"p1\",\"prepayid\":\"pp-9\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"package\":\"Sign=WXPay\",\"sign\":\"s\"}}}]";
    /**
     * Alipay order reply, queued under pid 1002000. Here json is an escaped order string rather
     * than an object.
     */
    static final String ORDER = "[{\"result\":1,\"error\":0,\"data\":{\"orderId\":\"o-1\",\"json\":\"partner=\\\"p\\\"&total_fee=\\\"6\\\"\"}}]";

    /**
     * Runs after every test, passing or failing, so a test that made a payment succeed leaves both
     * switches off for the next one.
     */
    @After
    public void unpaid() {
        AlipayPaid.set(false);
        WeChatPaid.set(false);
    }

    /** Presses the digits on the pay password pad of the dialog on screen. */
    static void typeOnPad(String digits) throws InterruptedException {
        // The condition never holds, so the wait runs its full 100 and the pad dialog opened by
        // the last tap is shown before it is read.
        Host.runUntil(() -> false, 100);
        Dialog pad = ShadowDialog.getLatestDialog();
        // Index n holds the button for digit n, so c - '0' picks the key. A character outside 0-9
        // would index past the array and throw.
        int[] keys = {R.id.btn_num_0, R.id.btn_num_1, R.id.btn_num_2, R.id.btn_num_3, R.id.btn_num_4,
                R.id.btn_num_5, R.id.btn_num_6, R.id.btn_num_7, R.id.btn_num_8, R.id.btn_num_9};
        for (char c : digits.toCharArray()) {
            pad.findViewById(keys[c - '0']).performClick();
        }
    }

    /** Taps the first row's buy button, then Alipay on the pay type dialog. */
    private void buyFirstRowWithAlipay(Activity screen, int buttonId) throws InterruptedException {
        buyFirstRow(screen, buttonId, R.id.btn_layout_zfb);
    }

    /**
     * Waits until the list has a row, taps buttonId in the first row, lets the pay type dialog
     * appear, then taps payTypeId in it. The dialog is read as the latest one shown, so no other
     * dialog may open in between.
     */
    private void buyFirstRow(Activity screen, int buttonId, int payTypeId) throws InterruptedException {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        assertTrue(Host.runUntil(() -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(buttonId).performClick();
        Host.runUntil(() -> false, 100);
        ShadowDialog.getLatestDialog().findViewById(payTypeId).performClick();
    }

    /** Buys the first row with WeChat, then plays the system: starts the entry screen WeChat answers with, and returns. */
    private Activity buyFirstRowWithWeChat(Activity screen, int buttonId) throws Exception {
        buyFirstRow(screen, buttonId, R.id.btn_layout_wx);
        // The WeChat path hands off by starting an activity. Waiting for that start means the
        // order reply has been handled.
        assertTrue(Host.runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // follow creates the started entry screen and returnTo brings the buying screen back, as
        // the system would after WeChat answers.
        Activity entry = Host.follow(screen);
        Host.returnTo(screen);
        return entry;
    }

    @Test
    public void goldAndVipBoughtWithWeChatEndUnpaid() throws Exception {
        server.reply("20013", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"image\":\"gold_1\",\"giftGoldNum\":10,\"goldNum\":60,\"price\":6}]}]");
        server.reply("20014", VIPS);
        server.reply("1002001", WX_ORDER);
        MainActivity main = me(server);
        Activity gold = tap(main, R.id.layout_ye);
        Activity entry = buyFirstRowWithWeChat(gold, R.id.btn_gold);

        // With WeChatPaid not set by this test, the entry screen reports failure and is finishing.
        assertTrue(entry instanceof WXPayEntryActivity && entry.isFinishing());
        // The gold row's price 6 reaches the WeChat order as the string 600, a hundredfold. The
        // Alipay test below sees the same row posted as 6.
        assertTrue(posted(server, "1002001", 0).contains("\"price\":\"600\""));
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertFalse(ShadowToast.showedToast("支付成功"));

        // Cleared so that the failure toast checked for the VIP purchase can only come from that
        // purchase.
        ShadowToast.reset();
        Activity vip = tap(main, R.id.layout_hyzx);
        buyFirstRowWithWeChat(vip, R.id.btn_vip);
        // The second order under the same pid is index 1, and its body names the VIP product.
        assertTrue(posted(server, "1002001", 1).contains("\"电竞台球会员\""));
        assertTrue(ShadowToast.showedToast("支付失败"));
    }

    @Test
    public void vipPaidByWeChatIsOpened() throws Exception {
        // Makes the WeChat answer a success, so after the order the app goes on to post under pid
        // 20004.
        WeChatPaid.set(true);
        server.reply("20014", VIPS);
        server.reply("1002001", WX_ORDER);
        server.reply("20004", OK);
        Activity vip = tap(me(server), R.id.layout_hyzx);
        buyFirstRowWithWeChat(vip, R.id.btn_vip);

        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(toastSays("会员开通成功"));
        // buyVip is the offer's monthNum, 3.
        assertTrue(posted(server, "20004", 0).contains("\"buyVip\":3"));
    }

    @Test
    public void buyingGoldWithAlipayIsReportedUnpaid() throws Exception {
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"gold\":80}}]");
        server.reply("20013", "[{\"result\":1,\"error\":0,\"data\":[{\"id\":1,\"image\":\"gold_1\",\"giftGoldNum\":10,\"goldNum\":60,\"price\":6}]}]");
        server.reply("1002000", ORDER);
        Activity gold = tap(me(server), R.id.layout_ye);
        assertTrue(Host.runUntil(() -> text(gold, R.id.txt_gold).equals("80")));
        // Counts the requests under 1000610 already made by the gold screen. The equality below
        // shows that a failed Alipay payment sends no further request under that pid.
        int asked = server.requestsFor("1000610").size();
        buyFirstRowWithAlipay(gold, R.id.btn_gold);

        assertTrue(toastSays("支付失败"));
        // Unlike the WeChat order, the Alipay order posts the row's price unchanged, as 6.
        assertTrue(posted(server, "1002000", 0).contains("\"price\":\"6\""));
        assertEquals(asked, server.requestsFor("1000610").size());
    }

    @Test
    public void vipPaidByAlipayIsOpened() throws Exception {
        AlipayPaid.set(true);
        server.reply("20014", VIPS);
        server.reply("1002000", ORDER);
        server.reply("20004", OK);
        Activity vip = tap(me(server), R.id.layout_hyzx);
        assertTrue(vip instanceof VipActivity);
        buyFirstRowWithAlipay(vip, R.id.btn_vip);

        assertTrue(toastSays("会员开通成功"));
        String posted = posted(server, "20004", 0);
        // The VIP is paid with the offer's curPrice 20 for its monthNum 3.
        assertTrue(posted.contains("\"buyVip\":3") && posted.contains("\"payCashNum\":20"));
    }

    /** Nothing opens the match fee screen yet: it is started, after login, with the match as "vo". */
    private Activity openMatchPay() throws Exception {
        // Starts from a logged-in main screen, then builds the fee screen directly from an intent
        // that carries the match.
        MainActivity main = MainScreenTest.logInToMain(server);
        YuebaVo match = new YuebaVo();
        // id 9 and apply_money 15 come back in the fee request as yqID 9 and sum 15.
        match.id = 9;
        match.competition_name = "周末台球赛";
        match.apply_money = 15;
        return Robolectric.buildActivity(MatchPayActivity.class, new Intent(main, MatchPayActivity.class).putExtra("vo", match)).setup().get();
    }

    @Test
    public void matchFeePaidFromTheBalanceWithThePayPassword() throws Exception {
        Activity pay = openMatchPay();
        // With a pay password already saved, the pad asks for six digits once instead of twice.
        LoginPrefs.savePasswordPay("x");
        server.reply("1001027", OK);
        pay.findViewById(R.id.btn_pay_ye).performClick();
        typeOnPad("246801");

        assertTrue(toastSays("报名成功"));
        String posted = posted(server, "1001027", 0);
        assertTrue(posted.contains("\"yqID\":9") && posted.contains("\"buyType\":1") && posted.contains("\"sum\":15")
                && posted.contains("\"paymentCode\""));
        // The request carries a paymentCode field but not the typed digits as they were entered.
        assertFalse(posted.contains("246801"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payPasswordsThatDifferAreRefused() throws Exception {
        Activity pay = openMatchPay();
        // No pay password is saved in this test, so the balance button asks for a new one twice.
        pay.findViewById(R.id.btn_pay_ye).performClick();
        typeOnPad("111111");
        typeOnPad("222222");
        assertTrue(ShadowToast.showedToast("两次密码输入不一致，请重试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Gives any request 300 to reach the log before checking that none was sent under 1002003.
        Host.runUntil(() -> false, 300);
        assertTrue(server.requestsFor("1002003").isEmpty());
        assertFalse(LoginPrefs.hasPasswordPay());
    }

    @Test
    public void payPasswordIsSetThenChanged() throws Exception {
        // Set: converting silver coins without a pay password asks for a new one, twice alike.
        server.reply("1000610", "[{\"result\":1,\"error\":0,\"data\":{\"gold\":80,\"balance\":50}}]");
        MainActivity main = withBanner(server, 5);
        Activity points = tapBanner(main);
        Host.runUntil(() -> text(points, R.id.txt_jb).equals("80"));
        Activity convert = tap(points, R.id.btn_kthy);
        ((EditText) convert.findViewById(R.id.edit_num)).setText("5");
        server.reply("1002003", OK);
        server.reply("20006", OK);
        // With no pay password saved, the conversion asks for a new one. The same six digits typed
        // twice save it and let the conversion go on.
        convert.findViewById(R.id.btn_conversion).performClick();
        typeOnPad("123456");
        typeOnPad("123456");
        assertTrue(toastSays("银币已放入钱袋中"));
        assertTrue(LoginPrefs.hasPasswordPay());
        assertTrue(posted(server, "1002003", 0).contains("\"paymentCode\""));

        // Change: settings' pay password entry sends a code to the phone, then takes the new six digits.
        server.reply("1000601", OK);
        // The fourth tab has to be shown so that its settings entry, img_config, is on screen to
        // tap.
        main.findViewById(R.id.main_tab04).performClick();
        Activity change = tap(tap(main, R.id.img_config), R.id.btn_pay_password);
        assertTrue(change instanceof UpdatePayPasswordActivity);
        // Opening the change screen already sends the verification code under 1000601, before
        // anything is typed.
        assertTrue(toastSays("验证码发送成功"));
        server.reply("1000599", OK);
        ((EditText) change.findViewById(R.id.edit_myphone01)).setText("4321");
        // The code is checked under 1000599. Only after that reply does the second step, holding
        // the password field, become visible.
        change.findViewById(R.id.btn_user_phone01).performClick();
        assertTrue(Host.runUntil(() -> change.findViewById(R.id.layout_userphone02).getVisibility() == View.VISIBLE));
        server.reply("1002004", OK);
        ((EditText) change.findViewById(R.id.passwordInputView)).setText("654321");
        // Six digits in the password field submit on their own, with no button. The request
        // carries the code typed in the first step and the user's phone.
        assertTrue(toastSays("支付密码修改成功"));
        String posted = posted(server, "1002004", 0);
        assertTrue(posted.contains("\"verificationCode\":\"4321\"") && posted.contains("\"phone\":\"13800138000\""));
        assertTrue(Host.runUntil(change::isFinishing));
    }
}
