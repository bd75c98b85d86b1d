/*
 * Shows a paged, pull-to-refresh list of balance records fetched ten at a time through
 * loadOrderHistory. initWidget builds the adapter and a 40dp footer with two children that switch
 * between a "more" state and an "end" state, registers a loading listener, then calls http(false)
 * for the first page. http drives a loading dialog through startAnim and stopAnim, which act only
 * while loading is 1. A failure with status -1 sets loading to 3 and shows the error layout, which
 * stays until the retry button resets loading and pageNow and reloads.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.BalanceSubsidiaryAdapter2;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BalanceSubsidiaryListVo;
import com.example.butterflys.butterflys.mob.BalanceSubsidiaryVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class BalanceSubsidiaryActivity extends BaseActivity implements TraceFieldInterface {

    @BindView(id = R.id.recyclerview_my_balancesubsidiary)
    public XRecyclerView mRecyclerView;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(click = true, id = R.id.layout_nodata)
    public LinearLayout mLayoutNoData;
    private List<BalanceSubsidiaryVo> data = new ArrayList<>();

    /**
     * Only 1 and 3 are ever assigned; while it is 3, startAnim and stopAnim do nothing, so later
     * pulls cannot hide the error layout or reopen the dialog.
     */
    int loading = 1; // 1.正在加载  3.加载失败
    /**
     * Also the end-of-data threshold: any page with fewer than 10 items is treated as the last
     * one.
     */
    int pageSize = 10;
    int pageNow = 1;

    /**
     * 加载失败
     */
    final void error() {
        // Guarded because onFailures sets loading to 3 immediately before calling this; on any
        // other value it is a no-op.
        if (loading == 3) {
            dialog.dismiss();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载开始
     */
    private void startAnim() {
        // Hides both the list and the error layout while the dialog is up, so only the dialog is
        // visible during a normal load.
        if (loading == 1) {
            dialog.show();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    /**
     * 加载结束
     */
    final void stopAnim() {
        // Reveals the list again but never touches the error layout, so an error screen shown
        // earlier stays until retry.
        if (loading == 1) {
            dialog.dismiss();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    BalanceSubsidiaryAdapter2 adapter;
    /**
     * isloadMore picks append versus replace on success and picks which recycler indicator is
     * ended in onFinish.
     */
    public void http(boolean isloadMore){
        startAnim();
        ButterflyApi.loadOrderHistory(aty,pageSize,pageNow,new HttpAppArrayCallBcak<BalanceSubsidiaryListVo>(BalanceSubsidiaryListVo.class,aty) {

            @Override
            public void onFailures(int statusCode,String message) {
                ToastUtils.showToastMessage(aty,message);
                // A failed load-more steps pageNow back by one; pageNow is not advanced anywhere
                // in this class.
                if (isloadMore) {
                    pageNow--;
                }
                // Only status -1 switches to the full error screen; any other failure just toasts
                // and keeps the current list.
                if (statusCode == -1) {
                    loading = 3;
                    error();
                }
                // After a -1 failure loading is already 3, so this call does nothing and the list
                // stays hidden.
                stopAnim();
            }

            @Override
            public void onFinish() {
                // Ends whichever indicator this request belongs to, whether the request succeeded
                // or failed.
                super.onFinish();
                if (isloadMore) {
                    mRecyclerView.loadMoreComplete();
                }else{
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(BalanceSubsidiaryListVo t) {
                if (isloadMore) {
                    adapter.addItems(t.data);
                }else{
                    adapter.setItems(t.data);
                }
                // Example: a page of 10 keeps load-more on and shows layout01; a page of 7 turns
                // it off and shows layout02 as the end marker.
                if (t.data.size() < pageSize) {
                    // This is the field isLoadMore, not the isloadMore parameter; the two differ
                    // only in letter case.
                    isLoadMore = false;
                    layout01.setVisibility(View.GONE);
                    layout02.setVisibility(View.VISIBLE);
                }else{
                    isLoadMore = true;
                    layout02.setVisibility(View.GONE);
                    layout01.setVisibility(View.VISIBLE);
                    mRecyclerView.loadMoreComplete();
                }

                stopAnim();
                // Only an empty first page or refresh shows the no-data layout; an empty load-more
                // page just shows the end footer.
                if (t.data.size()<=0&&!isloadMore) {
                    dialog.dismiss();
                    mRecyclerView.setVisibility(View.GONE);
                    mLayoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_balancesubsidiary);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
            // Tapping the no-data layout closes the screen, just like back.
            case R.id.layout_nodata:
                finish();
                break;
            case R.id.btn_again_loading:
                // Resetting loading to 1 lets startAnim and stopAnim act again, and pageNow
                // returns to the first page before a replacing load.
                pageNow = 1;
                loading = 1;
                http(false);
                break;
        }
    }

    /**
     * Children of the footer view; onSuccess shows exactly one of them after each page.
     */
    LinearLayout layout01;
    TextView layout02;

    /**
     * Set after every successful page: true while full pages keep arriving.
     */
    boolean isLoadMore = true;
    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("金币明细");
        adapter = new BalanceSubsidiaryAdapter2(aty,data);

        // Inflated with no parent, so its layout params are set explicitly: full width and 40dp
        // high, converted to pixels.
        View view = LayoutInflater.from(aty).inflate(R.layout.add, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(aty ,40.0F));
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        layout01 = (LinearLayout) view.findViewById(R.id.layout01);
        layout02 = (TextView) view.findViewById(R.id.layout02);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        mRecyclerView.setAdapter(adapter);

        // The footer is added after the adapter is set and before the first request, so onSuccess
        // can toggle its children.
        mRecyclerView.addFootView(view);
        mRecyclerView.setLoadingListener(new BalanceRecyclerListener(this));
        // The initial load replaces the list, so it ends with refreshComplete.
        http(false);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle hook reports the activity's simple class name to the tracing agent before
        // calling the superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
