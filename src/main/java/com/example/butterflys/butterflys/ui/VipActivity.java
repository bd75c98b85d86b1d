/*
 * Shows membership packages in a RecyclerView: initWidget installs an empty VipAdapter given
 * VipInfoHandler, and httpVip fills it from the server. payDialog opens PayTypeDialog, whose
 * listener leads to HttpPayZfb or HttpPayWx. AlipayOrderCallback is given PayResultHandler, and
 * the WeChat outcome comes through the application status read in onResume. After a successful
 * payment, httpGmhy submits the purchase and stores the VIP flag. Every payment and purchase
 * method reads vipVo, which this class never assigns, so it must be set before they run.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.VipAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.PayTypeDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.VipListVo;
import com.example.butterflys.butterflys.mob.VipVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;

/**
 * 会员中心。activity holds the open instance, so other screens can tell whether one is already
 * open: it is set when the screen is created and cleared when that instance is destroyed.
 */
public class VipActivity extends BaseActivity {
    public static VipActivity activity;

    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.recyclerView)
    public RecyclerView mRecyclerView;

    VipAdapter adapter;
    VipVo vipVo;
    IWXAPI api;
    /**
     * Passed to VipAdapter in initWidget.
     */
    Handler handler = new VipInfoHandler(this);
    /**
     * Passed to AlipayOrderCallback in HttpPayZfb.
     */
    Handler mHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may have replaced this one; that one stays recorded.
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_vip);
        api = ShareHelper.getWxApi(aty);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("会员中心");
        // Starts with an empty list; setVipList receives the server's data when httpVip succeeds.
        adapter = new VipAdapter(new ArrayList<VipVo>(), aty, handler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        httpVip();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.img_btn_back) {
            finish();
        }
    }

    /**
     * 会员套餐列表
     */
    private void httpVip() {
        ButterflyApi.loadHotTopics(new HttpAppArrayCallBcak<VipListVo>(VipListVo.class, aty) {
            @Override
            public void onSuccess(VipListVo data) {
                // Only the response's data field reaches the adapter; on failure the list stays
                // empty and the server message is shown as a toast.
                adapter.setVipList(data.data);
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }
        });
    }

    final void payDialog() {
        new PayTypeDialog(aty, new PayTypeSelectListener(this)).show();
    }

    /**
     * 支付成功后开通会员
     */
    final void httpGmhy() {
        // Sends vipVo's month count and current price.
        ButterflyApi.submitVipPurchase(vipVo.monthNum, 2, "", vipVo.curPrice, new HttpAppObjectCallBcak<Object>(Object.class, aty) {
            @Override
            public void onSuccess(Object data) {
                // Stores 1 as the local VIP flag, but only after the server accepts the purchase.
                LoginPrefs.saveLoginIfVip(1);
                ToastUtils.showToastMessage(aty, "会员开通成功");
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }
        });
    }

    /**
     * 支付宝生产订单
     */
    final void HttpPayZfb() {
        ButterflyApi.createPaymentOrder("示例商户", "电竞台球会员", String.valueOf(vipVo.curPrice), 3, 0, new AlipayOrderCallback(aty, mHandler));
    }

    /**
     * 微信生产订单
     */
    final void HttpPayWx() {
        // As with the Alipay order, the price goes as a string, but here it is multiplied by 100:
        // a price of 15 is sent as "1500".
        ButterflyApi.createPrepayOrder("示例商户", "电竞台球会员", String.valueOf(vipVo.curPrice * 100), 3, 0, new WxPayOrderCallback(aty, api));
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 微信支付结果 */
        if (ButterflyApplication.getInstance().getStatus() == 0) {
            httpGmhy();
            ToastUtils.showToastMessage(aty, "支付成功");
        } else if (ButterflyApplication.getInstance().getStatus() == -1 || ButterflyApplication.getInstance().getStatus() == -2) {
            ToastUtils.showToastMessage(aty, "支付失败");
        }
        // Reset to -3 so that later resumes do not buy the membership again for the same payment.
        ButterflyApplication.getInstance().setStatus(-3);
    }
}
