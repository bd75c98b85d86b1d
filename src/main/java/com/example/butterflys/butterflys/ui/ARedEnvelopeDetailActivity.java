/*
 * Shows a paged list of entries fetched by ButterflyApi.loadNotifications in an XRecyclerView,
 * with a footer row that tells whether more pages remain. initWidget wires the list and makes the
 * first request as a refresh. Later refreshes and load-mores come through
 * RedEnvelopeDetailRefreshListener, and the retry button also calls http. The fields loading,
 * pageNow and pageSize are shared by http and its callbacks. loading picks between the full-screen
 * dialog and the error layout.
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
import com.example.butterflys.butterflys.adapter.BalanceSubsidiaryAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.BalanceSubsidiaryListVo;
import com.example.butterflys.butterflys.mob.BalanceSubsidiaryVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

/**
 * 红包明细
 */

@NBSInstrumented
public class ARedEnvelopeDetailActivity extends BaseActivity {

    @BindView(id = R.id.text_topname)//标题
    public TextView mTopname;

    @BindView(click = true, id = R.id.img_btn_back)//左面按钮
    public LinearLayout back;


    @BindView(id = R.id.layout_error)//网络异常布局
    public LinearLayout mLayoutError;

    @BindView(click = true, id = R.id.layout_nodata)//暂无内容布局
    public LinearLayout mLayoutNoData;

    @BindView(id = R.id.recyclerview_my_balancesubsidiary)//列表
    public XRecyclerView mRecyclerView;


    @BindView(click = true, id = R.id.btn_again_loading)//重新加载按钮
    public Button mBtnAgainLoading;

    /**
     * 交易明细
     */
    private List<BalanceSubsidiaryVo> data = new ArrayList<BalanceSubsidiaryVo>();

    /**
     * Footer children: layout01 is shown while a full page came back, and layout02 once a short
     * page marks the end.
     */
    LinearLayout layout01;
    TextView layout02;
    BalanceSubsidiaryAdapter adapter;


    /**
     * startAnim and stopAnim act only when this is 1, and error() acts only when it is 3. A
     * successful load never changes it, so later loads also use the full-screen path.
     */
    int loading = 1;//1.全屏提示在加载 3.加载出现异常
    int pageSize = 10;
    /**
     * 1-based page number sent with each request; a failed load-more lowers it by one.
     */
    int pageNow = 1;
    /**
     * Set false when a page returns fewer than pageSize items and true when a full page returns.
     */
    boolean isLoadMore = true;//是否可以上拉加载


    @Override
    public void initWidget() {

        super.initWidget();
        mTopname.setText("红包明细");
        adapter = new BalanceSubsidiaryAdapter(aty, data);
        // The footer is inflated without a parent, so its layout params are set by hand: full
        // width and 40dp, converted to pixels.
        View view = LayoutInflater.from(aty).inflate(R.layout.add, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(aty, 40));
        lp.gravity = Gravity.CENTER;
        view.setLayoutParams(lp);
        layout01 = (LinearLayout) view.findViewById(R.id.layout01);
        layout02 = (TextView) view.findViewById(R.id.layout02);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addFootView(view);
        mRecyclerView.setLoadingListener(new RedEnvelopeDetailRefreshListener(ARedEnvelopeDetailActivity.this));
        // The first load runs as a refresh, so results replace the list and onFinish calls
        // refreshComplete.
        http(false);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_aredenvelopedetail);

    }


    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()) {
            case R.id.img_btn_back:
            case R.id.layout_nodata:
                finish();
                break;
            case R.id.btn_again_loading://重新加载
                // A retry starts again from page 1 in full-screen mode, so startAnim hides the
                // error layout and shows the dialog.
                pageNow = 1;
                loading = 1;
                http(false);
                break;
        }
    }


    /**
     * 获取数据
     *
     * @param isfy true加载更多
     */
    public void http(final boolean isfy) {
        startAnim();


        ButterflyApi.loadNotifications(pageSize, pageNow, new HttpAppArrayCallBcak<BalanceSubsidiaryListVo>(BalanceSubsidiaryListVo.class, aty) {
            @Override
            public void onFailures(int errorCode, String message) {
                ToastUtils.showToastMessage(aty, message);
                // A failed refresh leaves pageNow unchanged.
                if (isfy) {
                    pageNow--;
                }
                // Only error code -1 switches to the error screen; other failures just show the
                // toast and end the animation.
                if (errorCode == -1) {
                    loading = 3;
                    error();
                }
                // After error() has set loading to 3, this call does nothing, so the error layout
                // stays visible.
                stopAnim();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends whichever indicator the request started, matching the isfy flag passed to
                // http.
                if (isfy) {
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(BalanceSubsidiaryListVo vo) {
                if (isfy) {
                    adapter.addItems(vo.data);
                } else {
                    adapter.setItems(vo.data);
                }
                // With pageSize 10, a page of 7 items shows the end-of-list footer (layout02). A
                // page of 10 shows layout01 and ends the load-more state.
                if (vo.data.size() < pageSize) {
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
                // Only an empty first page swaps the list for the no-data layout, whose click
                // finishes the activity. An empty load-more page only changes the footer.
                if (vo.data.size() <= 0 && !isfy) {
                    dialog.dismiss();
                    mRecyclerView.setVisibility(View.GONE);
                    mLayoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 开始加载动画
     */
    private void startAnim() {
        // Hides both the list and the error layout so that only the dialog shows while the request
        // runs.
        if (loading == 1) {//全屏加载
            dialog.show();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    /**
     * 结束加载动画
     */
    final void stopAnim() {
        if (loading == 1) {//全屏加载
            dialog.dismiss();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理异常全屏提醒重新加载
     */
    final void error() {
        // Reached only from onFailures after code -1. It replaces the list with the layout that
        // holds the retry button.
        if (loading == 3) {//网络异常重新加载
            dialog.dismiss();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        // Each lifecycle hook below reports to the NBS monitoring library before running the
        // normal lifecycle step.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }
}
