/*
 * Shows a paged, pull-to-refresh list of NewsAdapter items fetched with
 * ButterflyApi.loadInviteHistory, ten per request. Opening the screen clears the news flag in
 * AppStatePrefs, builds the adapter, the R.layout.add footer and the loading listener, and then
 * requests page 1 through http. Later requests come from MyNewsRefreshListener or the retry
 * button. The loading field decides whether startAnim, stopAnim and error may swap the dialog,
 * list, error layout and no-data layout. pageNow and isLoadMore keep paging state between
 * responses.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.NewsAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.NewsListVo;
import com.example.butterflys.butterflys.mob.NewsVo;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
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

//我的消息
@NBSInstrumented
public class MyNewsActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.recyclerview_my_news)
    public XRecyclerView mRecyclerView;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(click = true, id = R.id.layout_nodata)
    public LinearLayout mLayoutNoData;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;
    /**
     * Starts empty and is passed to NewsAdapter in initWidget. setItems and addItems then replace
     * or extend the adapter's content.
     */
    private List<NewsVo> data = new ArrayList<NewsVo>();
    NewsAdapter adapter;
    /**
     * These are footer children: layout01 is visible after a full page, layout02 after a short
     * one.
     */
    LinearLayout layout01;
    TextView layout02;
    /**
     * Screen state: 1 lets startAnim and stopAnim toggle the loading dialog and the list; 2 (pull
     * to refresh or load more) leaves both inert; 3 marks the error layout as shown, and both then
     * stay inert until the retry button restores 1.
     */
    int loading = 1;
    /**
     * pageSize sets both the request size and the threshold for a full page. pageNow is 1 for a
     * first load or a retry.
     */
    int pageSize = 10;
    int pageNow = 1;
    boolean isLoadMore = true;
    /**
     * Acts only when onFailures has just set loading to 3. Because that state persists, the
     * following stopAnim leaves the error layout in place.
     */
    final void error() {
        if (loading == 3) {
            dialog.dismiss();
           mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When loading is 2, the header or footer spinner is the only progress shown and the list
     * stays visible.
     */
    private void startAnim() {
        if (loading == 1) {
            dialog.show();
           mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    final void stopAnim() {
        if (loading == 1) {
            dialog.dismiss();
           mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The request always uses the current pageNow, so callers set it before calling. loadMore
     * selects append versus replace in onSuccess and footer versus header completion in onFinish.
     */
    public void http(final boolean loadMore) {
        startAnim();
        ButterflyApi.loadInviteHistory(aty, pageSize, pageNow, new HttpAppArrayCallBcak<NewsListVo>(NewsListVo.class, aty) {

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                if (loadMore) {
                    // A failed load-more moves pageNow back by one, while a failed refresh leaves
                    // it as it was.
                    pageNow--;
                }
                // Only errorNo -1 switches to the error layout. Other failures just show the
                // toast, and stopAnim restores the list when loading is 1.
                if (errorNo == -1) {
                    loading = 3;
                    error();
                }
                stopAnim();
            }

            @Override
            public void onFinish() {
                // Called after both success and failure, so the header or footer spinner for this
                // kind of load always stops.
                super.onFinish();
                if (loadMore) {
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(NewsListVo YE) {
                if (loadMore) {
                    //上拉加载
                    adapter.addItems(YE.data);
                } else {
                    adapter.setItems(YE.data);
                }
                //判断是否需要自动加载更多
                if (YE.data.size() < pageSize) {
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
                // An empty first page reverses stopAnim's result, hiding the list and showing the
                // no-data layout. dialog.dismiss is repeated for the case where stopAnim skipped
                // it because loading was not 1.
                if (YE.data.size() <= 0 && !loadMore) {
                    dialog.dismiss();
                    mRecyclerView.setVisibility(View.GONE);
                    mLayoutNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Runs each time the widgets are built, before any request is made.
        AppStatePrefs.setNewsFlag(false);
        mTopname.setText("我的消息");
       adapter = new NewsAdapter(data, aty);
        View v = LayoutInflater.from(aty).inflate(R.layout.add, null);
        // The footer has no parent when inflated, so lp alone gives its full width and 40dp height
        // in pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(aty, 40.0F));
        lp.gravity = Gravity.CENTER;
        v.setLayoutParams(lp);
        layout01 = (LinearLayout) v.findViewById(R.id.layout01);
        layout02 = (TextView) v.findViewById(R.id.layout02);
        final LinearLayoutManager sgm = new LinearLayoutManager(this);
        sgm.setOrientation(OrientationHelper.VERTICAL);
       mRecyclerView.setLayoutManager(sgm);
       mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addFootView(v);
        // Pull-down and load-more gestures go to MyNewsRefreshListener, which is given this
        // activity.
        mRecyclerView.setLoadingListener(new MyNewsRefreshListener(this));
        http(false);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the activity's simple class name to the NBS agent, then
        // calls the superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);

    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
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

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_news);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Tapping the no-data layout ends the screen, just like the back button.
            case R.id.layout_nodata:
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_again_loading:
                // Retry starts over at page 1 with loading at 1, so startAnim hides the error
                // layout and the dialog is shown again.
                pageNow = 1;
                loading = 1;
                http(false);
                break;
            default:

                break;

        }
    }

}
