/*
 * Reads the match from the "vo" extra and shows its name and fee. The balance button opens a
 * password dialog, or a set-password dialog when no pay password exists, and MatchPasswordListener
 * then submits the entry. The online button opens PayTypeDialog, whose listener leads to
 * HttpPayZfb or HttpPayWx. The WeChat outcome arrives through the application's status value,
 * which onResume reads and resets.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.PayPasswordDialog;
import com.example.butterflys.butterflys.dialog.PayTypeDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.kymjs.kjframe.ui.BindView;

/**
 * 赛事报名费支付：余额支付（输入支付密码）或支付宝、微信支付，支付后提交报名。
 */
public class MatchPayActivity extends BaseActivity {
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.txt_match_name)
    public TextView mTextName;
    @BindView(id = R.id.txt_match_money)
    public TextView mTextMoney;
    @BindView(id = R.id.btn_pay_ye, click = true)
    public Button mBtnPayYe;
    @BindView(id = R.id.btn_pay, click = true)
    public Button mBtnPay;

    /**
     * Read in setRootView, before initWidget and every payment call use it.
     */
    YuebaVo vo;
    IWXAPI api;
    /**
     * Handed to AlipayOrderCallback in HttpPayZfb.
     */
    Handler mHandler = new MatchPayHandler(this);

    @Override
    public void setRootView() {
        super.setRootView();
        vo = (YuebaVo) getIntent().getSerializableExtra("vo");
        setContentView(R.layout.activity_match_pay);
        api = ShareHelper.getWxApi(aty);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("报名费支付");
        mTextName.setText(vo.competition_name);
        mTextMoney.setText("￥" + vo.apply_money);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_pay_ye:
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(aty, new MatchPasswordListener(this));
                // With no pay password stored, the user must set one first; the same listener is
                // attached either way.
                if (LoginPrefs.hasPasswordPay()) {
                    payPasswordDialog.showDialog();
                } else {
                    payPasswordDialog.showSetPasswordDialog();
                }
                break;
            case R.id.btn_pay:
                new PayTypeDialog(aty, new MatchPayChooserListener(this)).show();
                break;
        }
    }

    /**
     * 提交报名：buyType 1 余额支付（带支付密码和金额），2 已在线支付
     */
    final void HttpBaoMing(int buyType, int sum, String paymentCode) {
        // Balance payments pass the fee and the password; the post-payment path in onResume passes
        // 0 and an empty code.
        ButterflyApi.submitInvitePurchase(vo.id, 2, buyType, sum, paymentCode, new HttpAppObjectCallBcak<Object>(Object.class, aty, "") {
            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }

            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToastMessage(aty, "报名成功");
                // Success closes the screen; failure only shows the server message and stays open.
                finish();
            }
        });
    }

    /**
     * 支付宝生产订单
     */
    final void HttpPayZfb() {
        ButterflyApi.createPaymentOrder("示例商户", "电竞台球报名费", String.valueOf(vo.apply_money), 4, 0, new AlipayOrderCallback(aty, mHandler));
    }

    /**
     * 微信生产订单
     */
    final void HttpPayWx() {
        // The WeChat amount is the fee times 100, while Alipay gets the fee itself: a fee of 30 is
        // sent as "3000" here and as "30" above.
        ButterflyApi.createPrepayOrder("示例商户", "电竞台球报名费", String.valueOf(vo.apply_money * 100), 4, 0, new WxPayOrderCallback(aty, api));
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 微信支付结果 */
        if (ButterflyApplication.getInstance().getStatus() == 0) {
            HttpBaoMing(2, 0, "");
            ToastUtils.showToastMessage(aty, "支付成功");
        } else if (ButterflyApplication.getInstance().getStatus() == -1 || ButterflyApplication.getInstance().getStatus() == -2) {
            ToastUtils.showToastMessage(aty, "支付失败");
        }
        // Resetting to -3 keeps a later resume, including the first one or one after another
        // screen, from acting on the same result twice.
        ButterflyApplication.getInstance().setStatus(-3);
    }
}
