/*
 * Shows a paged pull-to-refresh list of transaction records under the title 银币明细. initWidget sets
 * up the list, adapter and footer, then calls Http(false) for the first page. After that, the
 * list's loading listener and the retry button call Http again. Http sends pageSize and pageNow to
 * ButterflyApi.loadTransactions. Its callback replaces or appends the adapter's items, switches
 * between the footer's two children, or shows the error or no-data layout. The shared loading
 * field decides whether startAnim, stopAnim and error touch the dialog and layouts.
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
import com.example.butterflys.butterflys.adapter.PointsAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.MyPointsListVo;
import com.example.butterflys.butterflys.mob.MyPointsVo;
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

/**
 * 币币列表
 */
@NBSInstrumented
public class MyPointsListActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    @BindView(id = R.id.list_my_points)
    public XRecyclerView mListMyPoints;
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(click = true, id = R.id.layout_nodata)
    public LinearLayout mLayoutNoData;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;

    /**
     * Children of the footer inflated in initWidget; onSuccess shows layout01 after a full page
     * and layout02 after a short one.
     */
    LinearLayout layout01;
    TextView layout02;
    PointsAdapter adapter;
    /**
     * Handed to the adapter when it is built; later pages arrive through adapter.setItems and
     * addItems.
     */
    private List<MyPointsVo> data = new ArrayList<MyPointsVo>();
    int loading = 1;//1 加载数据 3 加载出错
    /**
     * Page size sent with each request, and also the threshold for a full page: a reply with fewer
     * items ends paging.
     */
    int pageSize = 10;
    /**
     * One-based page number sent to the server; it drops by one when a load-more fails, and the
     * retry button resets it to 1.
     */
    int pageNow = 1;
    /**
     * Set after each successful reply: true when the page came back full, false when it came back
     * short.
     */
    boolean isLoadMore = true;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_mypoints);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText("银币明细");
        adapter = new PointsAdapter(aty, data);
        // Footer row that spans the full width and is 40dp high; its two children tell the user
        // whether more pages exist.
        View view = LayoutInflater.from(aty).inflate(R.layout.add, null);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(aty, 40.0F));
        layout.gravity = Gravity.CENTER;
        view.setLayoutParams(layout);
        layout01 = (LinearLayout) view.findViewById(R.id.layout01);
        layout02 = (TextView) view.findViewById(R.id.layout02);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListMyPoints.setLayoutManager(layoutManager);
        mListMyPoints.setRefreshProgressStyle(22);
        mListMyPoints.setLoadingMoreProgressStyle(25);
        mListMyPoints.setArrowImageView(R.mipmap.arrow_down);
        mListMyPoints.setAdapter(adapter);
        mListMyPoints.addFootView(view);
        mListMyPoints.setLoadingListener(new MyPointsRefreshListener(this));
        // The first load runs last, after layout01 and layout02 are assigned, because the callback
        // changes their visibility.
        Http(false);
    }

    /**
     * Requests page pageNow. loadMore decides three things: append or replace on success, which
     * spinner onFinish stops, and whether pageNow drops on failure. startAnim runs first, so while
     * loading is 1 the list and error layout stay hidden behind the dialog until a reply arrives.
     */
    public void Http(final boolean loadMore) {
        startAnim();
        ButterflyApi.loadTransactions(aty, pageSize, pageNow, new HttpAppArrayCallBcak<MyPointsListVo>(MyPointsListVo.class, aty) {


            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                if (loadMore) {
                    // After a failed load-more, pageNow drops by one; a failed refresh leaves it
                    // unchanged.
                    pageNow--;
                }
                // Only error number -1 switches to the error layout; other failures just show the
                // toast. error runs before stopAnim, so stopAnim then sees loading 3 and does not
                // make the list visible again.
                if (errorNo == -1) {
                    loading = 3;
                    error();
                }
                stopAnim();
            }

            @Override
            public void onFinish() {
                // Ends the spinner that matches the request kind: the load-more footer or the
                // pull-to-refresh header.
                super.onFinish();
                if (loadMore) {
                    mListMyPoints.loadMoreComplete();
                } else
                    mListMyPoints.refreshComplete();
            }

            @Override
            public void onSuccess(MyPointsListVo myPointsListVo) {
                if (loadMore) {
                    adapter.addItems(myPointsListVo.data);
                } else {
                    adapter.setItems(myPointsListVo.data);
                }
                // A short page means no more data. With pageSize 10, a reply of 7 items sets
                // isLoadMore false and shows layout02; exactly 10 items keeps paging on and shows
                // layout01.
                if (myPointsListVo.data.size() < pageSize) {
                    isLoadMore = false;
                    layout01.setVisibility(View.GONE);
                    layout02.setVisibility(View.VISIBLE);
                } else {
                    isLoadMore = true;
                    layout02.setVisibility(View.GONE);
                    layout01.setVisibility(View.VISIBLE);
                    mListMyPoints.loadMoreComplete();
                }
                stopAnim();
                // stopAnim has just made the list visible, so an empty first page must hide it
                // again and show the no-data layout. An empty load-more page keeps the rows
                // already shown.
                if (myPointsListVo.data.size() <= 0 && !loadMore) {
                    dialog.dismiss();
                    mListMyPoints.setVisibility(View.GONE);
                    mLayoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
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
                pageNow = 1;
                loading = 1;
                Http(false);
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

    private void startAnim() {

        if (loading == 1) {
            dialog.show();//显示动画
            mListMyPoints.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    final void stopAnim() {

        if (loading == 1) {
            dialog.dismiss();//隐藏动画
            mListMyPoints.setVisibility(View.VISIBLE);
        }
    }

    final void error() {

        if (loading == 3) {
            dialog.dismiss();//隐藏动画
            mListMyPoints.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

}
