/*
 * Gold recharge screen. It loads the user's gold balance and the list of gold packages into a
 * GoldAdapter, which receives handler. A payment choice dialog leads to an Alipay or a WeChat
 * order for the chosen package vo. Alipay results come back through mHandler. WeChat results come
 * back through the application's status, which onResume reads and then resets. The right-hand
 * title opens the gold details screen.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.GoldAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.dialog.PayTypeDialog;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BalanceAndPointsVo;
import com.example.butterflys.butterflys.mob.GoldListVo;
import com.example.butterflys.butterflys.mob.GoldVo;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.ShareHelper;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.kymjs.kjframe.ui.BindView;

import java.util.ArrayList;

/**
 * 金币充值：列出金币套餐，选中一个后选择支付宝或微信支付，支付成功后刷新金币数；右上角进入金币明细。
 */
public class GoldActivity extends BaseActivity {
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.text_topname_right, click = true)
    public TextView mTxtRightName;
    @BindView(id = R.id.txt_gold)
    public TextView mTextGold;
    @BindView(id = R.id.recyclerView)
    public RecyclerView mRecyclerView;

    GoldAdapter adapter;
    GoldVo vo;
    IWXAPI api;
    /**
     * Passed to the adapter in initWidget.
     */
    Handler handler = new GoldHandler(this);
    /**
     * Receives the Alipay payment result from AlipayOrderCallback.
     */
    Handler mHandler = new GoldPayHandler(this);

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_gold);
        // The WeChat API is obtained here, before initWidget, so it exists when an order is built.
        api = ShareHelper.getWxApi(aty);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("金币充值");
        mTxtRightName.setVisibility(View.VISIBLE);
        mTxtRightName.setText("金币明细");
        // The adapter starts with an empty list until httpGold returns the packages.
        adapter = new GoldAdapter(new ArrayList<GoldVo>(), aty, handler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        HttpUserMoney();
        httpGold();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        if (v.getId() == R.id.img_btn_back) {
            finish();
        } else if (v.getId() == R.id.text_topname_right) {
            startActivity(new Intent(aty, BalanceSubsidiaryActivity.class));
        }
    }

    /**
     * 金币套餐列表
     */
    private void httpGold() {
        // The gold package list is fetched with loadCarousel, and on success the returned list
        // replaces the adapter's items.
        ButterflyApi.loadCarousel(new HttpAppArrayCallBcak<GoldListVo>(GoldListVo.class, aty) {
            @Override
            public void onSuccess(GoldListVo data) {
                adapter.setItems(data.data);
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
            }
        });
    }

    /**
     * 查询用户金币
     */
    final void HttpUserMoney() {
        ButterflyApi.loadUserProfile(aty, new HttpAppArrayCallBcak<BalanceAndPointsVo>(BalanceAndPointsVo.class, aty) {
            @Override
            public void onSuccess(BalanceAndPointsVo data) {
                // The balance is joined to "" so setText gets a string; an int would be taken as a
                // string resource id.
                mTextGold.setText("" + data.data.gold);
            }

            @Override
            public void onFailures(int errorNo, String strMsg) {
            }
        });
    }

    final void payDialog() {
        new PayTypeDialog(aty, new GoldPayChooserListener(this)).show();
    }

    /**
     * 支付宝生产订单
     */
    final void HttpPayZfb() {
        // Requires vo, the chosen package, to be set first. The price is sent as its plain string.
        ButterflyApi.createPaymentOrder("示例商户", "电竞台球金币", String.valueOf(vo.price), 1, 0, new AlipayOrderCallback(aty, mHandler));
    }

    /**
     * 微信生产订单
     */
    final void HttpPayWx() {
        // WeChat amounts are in hundredths of the currency unit, so the price is multiplied by
        // 100; for example, a price of 6 is sent as 600.
        ButterflyApi.createPrepayOrder("示例商户", "电竞台球金币", String.valueOf(vo.price * 100), 1, 0, new WxPayOrderCallback(aty, api));
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 微信支付结果 */
        if (ButterflyApplication.getInstance().getStatus() == 0) {
            HttpUserMoney();
            ToastUtils.showToastMessage(aty, "支付成功");
        } else if (ButterflyApplication.getInstance().getStatus() == -1 || ButterflyApplication.getInstance().getStatus() == -2) {
            ToastUtils.showToastMessage(aty, "支付失败");
        }
        // Resetting to -3, which matches none of the checks above, means a result is reported only
        // once and a later resume stays quiet.
        ButterflyApplication.getInstance().setStatus(-3);
    }
}
