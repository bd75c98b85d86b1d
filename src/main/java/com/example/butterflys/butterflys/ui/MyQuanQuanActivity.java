/*
 * Shows a paged pull-to-refresh list loaded by ButterflyApi.loadMyPosts under the title 我的圈圈.
 * initWidget builds the footer and list, attaches a QuanQuanAdapter and calls http(false) for the
 * first page. After that, the list's loading listener and the retry button call http again. The
 * callback replaces or appends the adapter items, switches between the footer's two children, or
 * shows the error or no-data layout. The loading field decides whether startAnim, stopAnim and
 * error touch the dialog and layouts.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.QuanQuanAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.QuanQuanListVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.kymjs.kjframe.ui.BindView;

/**
 * 我的圈圈Activity
 */
@NBSInstrumented
public class MyQuanQuanActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout mLayoutBtnBack;
    @BindView(id = R.id.recyclerview_mypostnews)
    public XRecyclerView mRecyclerView;

    @BindView(click = true, id = R.id.layout_nodata)
    public LinearLayout mLayoutNoData;
    @BindView(id = R.id.text_topname)
    public TextView mTextTopName;
    /**
     * Created without a backing list; each reply goes in through setItems or addItems.
     */
    QuanQuanAdapter adapter;
    /**
     * Footer children: layout01 is shown after a full page, layout02 after a short one.
     */
    LinearLayout layout01;
    TextView layout02;
    /**
     * Page size for each request, and also the full-page threshold checked in onSuccess.
     */
    int pageSize = 10;
    /**
     * One-based page number; it drops by one when a load-more fails.
     */
    int pageNow = 1;
    boolean isLoadMore = true;
    /**
     * Holds 1 during normal loading and 3 after error number -1. startAnim and stopAnim act only
     * on 1, and error acts only on 3.
     */
    int loading = 1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_mypostnews);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTextTopName.setText("我的圈圈");
        // Footer row inflated without a parent, so its full-width, 40dp-high layout params are set
        // here by hand.
        View view = LayoutInflater.from(aty).inflate(R.layout.add, null);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(aty, 40.0F));
        layout.gravity = Gravity.CENTER;
        view.setLayoutParams(layout);
        layout01 = (LinearLayout) view.findViewById(R.id.layout01);
        layout02 = (TextView) view.findViewById(R.id.layout02);
        LinearLayoutManager layoutManager = new LinearLayoutManager(aty);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        mRecyclerView.addFootView(view);
        mRecyclerView.setLoadingListener(new MyQuanQuanRefreshListener(this));
        // The adapter is attached after the footer. The first load runs last, once layout01 and
        // layout02 exist for the callback to change.
        adapter = new QuanQuanAdapter(aty);
        mRecyclerView.setAdapter(adapter);
        http(false);
    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.layout_nodata:
                finish();
                break;
            case R.id.btn_again_loading:
                loading = 1;
                http(false);
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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

    /**
     * Requests one page. loadMore decides whether the reply is appended or replaces the list,
     * which spinner onFinish stops, and whether pageNow drops on failure. loadMyPosts takes
     * pageNow before pageSize.
     */
    public void http(final boolean loadMore) {
        startAnim();
        ButterflyApi.loadMyPosts(pageNow, pageSize, new HttpAppArrayCallBcak<QuanQuanListVo>(QuanQuanListVo.class, aty) {
            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                if (loadMore) {
                    pageNow--;
                }
                // Only error number -1 shows the error layout. error runs before stopAnim, so
                // stopAnim sees loading 3 and leaves the list hidden.
                if (errorNo == -1) {
                    loading = 3;
                    error();
                }
                stopAnim();
            }

            @Override
            public void onFinish() {
                // Stops the footer spinner after a load-more and the header spinner after a
                // refresh.
                super.onFinish();
                if (loadMore) {
                    mRecyclerView.loadMoreComplete();
                } else
                    mRecyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(QuanQuanListVo quanQuanListVo) {
                if (loadMore) {
                    adapter.addItems(quanQuanListVo.data);
                } else {
                    adapter.setItems(quanQuanListVo.data);
                }
                // Fewer than pageSize items ends paging: 4 items against a size of 10 shows
                // layout02, while a full 10 shows layout01 and keeps isLoadMore true.
                if (quanQuanListVo.data.size() < pageSize) {
                    isLoadMore = false;
                    layout01.setVisibility(View.GONE);
                    layout02.setVisibility(View.VISIBLE);
                } else {
                    isLoadMore = true;
                    layout02.setVisibility(View.GONE);
                    layout01.setVisibility(View.VISIBLE);
                    mRecyclerView.loadMoreComplete();
                }
                stopAnim();
                // stopAnim has just shown the list, so an empty first page hides it again and
                // shows the no-data layout. An empty appended page changes nothing here.
                if (quanQuanListVo.data.size() == 0 && !loadMore) {
                    MyQuanQuanActivity.this.dialog.dismiss();
                    mRecyclerView.setVisibility(View.GONE);
                    mLayoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void startAnim() {

        if (loading == 1) {
            dialog.show();//显示动画
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    final void stopAnim() {

        if (loading == 1) {
            dialog.dismiss();//隐藏动画
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    final void error() {

        if (loading == 3) {
            dialog.dismiss();//隐藏动画
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

}
