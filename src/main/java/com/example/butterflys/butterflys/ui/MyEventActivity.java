/*
 * Shows a paged, pull-to-refresh list of MatchListAdapter items fetched with
 * ButterflyApi.loadCircleRankings, ten per request. initWidget builds the adapter, a footer
 * inflated from R.layout.add and the list's loading listener, then asks for page 1; further
 * requests arrive through httpGridview from that listener or from the retry button. The loading
 * field gates startAnim, stopAnim and error, so the dialog, list, error layout and no-data layout
 * are swapped only in the state each one expects. pageNow and isLoadMore carry paging state from
 * one request to the next.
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
import com.example.butterflys.butterflys.adapter.MatchListAdapter;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.YuebaListVo;
import com.example.butterflys.butterflys.mob.YuebaVo;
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

//我的赛事
@NBSInstrumented
public class MyEventActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.recyclerview_match)
    public XRecyclerView mRecyclerView;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(click = true, id = R.id.layout_nodata)
    public LinearLayout mLayoutNoData;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;
    MatchListAdapter matchadapter;
    /**
     * Screen state: 1 lets startAnim and stopAnim drive the loading dialog and the list; 2, set by
     * MyEventRefreshListener for a pull-down or load-more, and 3, the error layout being up, make
     * both do nothing until the retry button sets 1 again.
     */
    int loading = 1;
    /**
     * Reached only after onFailures has set loading to 3. Because loading stays at 3, the stopAnim
     * call that follows cannot make the list visible again over the error layout.
     */
    final void error() {
        if (loading == 3) {
            dialog.dismiss();
            mRecyclerView.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs before every request. When loading is 2, the header or footer spinner is the only
     * progress shown and the list stays on screen.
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
     * Starts empty and is handed to MatchListAdapter in initWidget. After that, setList and
     * appendList decide what the adapter shows.
     */
    public List<YuebaVo> data = new ArrayList<YuebaVo>();
    /**
     * These are children of the footer view: layout01 is shown after a full page arrives, layout02
     * after a short one.
     */
    LinearLayout layout01;
    TextView layout02;
    /**
     * pageSize is both the request size and the threshold that decides whether another page may
     * exist. pageNow starts at 1 and goes back to 1 on retry.
     */
    int pageSize = 10;
    int pageNow = 1;
    boolean isLoadMore = true;
    /**
     * Every request uses the current pageNow, so callers must set it first. With loadMore true the
     * response is appended and the footer spinner stops; with false the response replaces the list
     * and the header spinner stops.
     */
    public void httpGridview(final boolean loadMore) {
        startAnim();
        ButterflyApi.loadCircleRankings(aty, pageSize, pageNow, new HttpAppArrayCallBcak<YuebaListVo>(YuebaListVo.class, aty) {

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(aty, strMsg);
                if (loadMore) {
                    // A failed load-more steps pageNow back by one. A failed refresh leaves
                    // pageNow unchanged.
                    pageNow--;
                }
                // Only errorNo -1 brings up the error layout. Any other failure shows just the
                // toast, and with loading at 1, stopAnim puts the list back.
                if (errorNo == -1) {
                    loading = 3;
                    error();
                }
                stopAnim();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadMore) {
                    mRecyclerView.loadMoreComplete();
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(YuebaListVo YE) {
                if (loadMore) {
                    //上拉加载
                    matchadapter.appendList(YE.data);
                } else {
                    matchadapter.setList(YE.data);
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
                // An empty first page undoes what stopAnim just did: the list is hidden again and
                // the no-data layout is shown. dialog.dismiss is repeated here because stopAnim
                // skips it when loading is not 1.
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
        mTopname.setText("我的赛事");
        matchadapter = new MatchListAdapter(data, aty, 1);
        // The footer is inflated with no parent, so its size comes only from lp: full width and a
        // height of 40dp converted to pixels.
        View v = LayoutInflater.from(aty).inflate(R.layout.add, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(aty, 40.0F));
        lp.gravity = Gravity.CENTER;
        v.setLayoutParams(lp);
        layout01 = (LinearLayout) v.findViewById(R.id.layout01);
        layout02 = (TextView) v.findViewById(R.id.layout02);
        final LinearLayoutManager sgm = new LinearLayoutManager(aty);
        sgm.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(sgm);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(25);
        mRecyclerView.setArrowImageView(R.mipmap.arrow_down);
        mRecyclerView.setAdapter(matchadapter);
        mRecyclerView.addFootView(v);
        // Pull-down and load-more gestures go to MyEventRefreshListener, which is given this
        // activity.
        mRecyclerView.setLoadingListener(new MyEventRefreshListener(this));
        // The first load is a page-1 refresh with loading at 1, so the dialog covers the list
        // until the response arrives.
        httpGridview(false);

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports the activity's simple class name to the NBS agent before
        // calling the superclass.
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
        setContentView(R.layout.activity_myevent);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Tapping the no-data layout closes the screen, the same as the back button.
            case R.id.layout_nodata:
            case R.id.img_btn_back:
                finish();
                break;
            case R.id.btn_again_loading:
                // Retry restarts from page 1. Resetting loading to 1 lets startAnim hide the error
                // layout and show the dialog again.
                pageNow = 1;
                loading = 1;
                httpGridview(false);
                break;
            default:

                break;

        }
    }

}
