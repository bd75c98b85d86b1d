/*
 * Shows a paged team ranking in an XRecyclerView backed by TeamRankAdapter. onCreateView builds
 * the list, passes the adapter to MainPrefs.loadCircleRank, and registers a TeamRankReceiver for
 * the zhaomu_sx action; onResume then resets pageIndex to 1 and calls loadRanking(false).
 * loadRanking replaces or appends rows, caches a refresh result as JSON, and updates hasMore and
 * the footer. TeamRankRefreshListener and TeamRankReceiver are given this fragment and reach its
 * package-level fields.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.TeamRankAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.RankingObjectVo;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;

/**
 * 类描述：战队排行
 */

@SuppressLint("NewApi")
public class TeamRankFragment extends BaseFragment implements View.OnClickListener {


    private View rootView;
    XRecyclerView recyclerView;
    TeamRankAdapter adapter;
    boolean hasMore = true;
    /**
     * Rows requested per call and the threshold for a full page: 10 rows keeps hasMore true, 9
     * ends it.
     */
    int pageSize = 10;
    /**
     * Pages count from 1. Callers move it; loadRanking only steps it back when a load-more fails.
     */
    int pageIndex = 1;
    /**
     * footerLayout and footerText are shown one at a time: footerLayout while more pages exist,
     * footerText once a short page arrives.
     */
    LinearLayout footerLayout;
    TextView footerText;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver refreshReceiver;

    private void initRecyclerView() {
        // Inflated with a null parent, so the footer gets no layout params from the layout and
        // they are set by hand below.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        // The height is 40dp converted to pixels for this screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(),40));
        params.gravity = Gravity.CENTER;
        footerView.setLayoutParams(params);
        footerLayout= (LinearLayout) footerView.findViewById(R.id.layout01);
        footerText = (TextView) footerView.findViewById(R.id.layout02);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置刷新中的样式
        recyclerView.setRefreshProgressStyle(22);
        // 设置加载更多的样式
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);
        recyclerView.addFootView(footerView);
        adapter = new TeamRankAdapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(adapter);
        // 下拉刷新回调函数
        recyclerView.setLoadingListener(new TeamRankRefreshListener(this));
        // Runs before any network load; onResume's loadRanking(false) follows and replaces the
        // adapter's rows when the server returns a list.
        MainPrefs.loadCircleRank(adapter);
         }

    private void initData() {

    }

    /**
     * The manager and receiver are stored in fields so onDestroyView can unregister the same
     * receiver from the same manager.
     */
    private void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("zhaomu_sx");
        refreshReceiver = new TeamRankReceiver(this);
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    //加载战队排名
    public void loadRanking(final boolean isLoadmore) {

        // pageIndex and pageSize are read when the request is built, so the page must already be
        // set; the callback then updates the adapter, hasMore and the footer, and stops both list
        // spinners.
        ButterflyApi.loadRankList(4, pageIndex, pageSize, new HttpAppArrayCallBcak<RankingObjectVo>(RankingObjectVo.class, getActivity()) {
            @Override
            public void onSuccess(RankingObjectVo data) {
                if (data.data.circle_integeral_rank != null) {
                    // Load-more appends after the existing rows; a refresh replaces them and also
                    // saves the whole response through MainPrefs.saveTabOne, so appended pages are
                    // not saved.
                    if (isLoadmore) {
                        adapter.appendRankList(data.data.circle_integeral_rank);
                    } else {
                        adapter.setRankList(data.data.circle_integeral_rank);

                        Gson gson = new Gson();
                        String json = NBSGsonInstrumentation.toJson(gson, data);
                        MainPrefs.saveTabOne(json);

                    }
                    // A short page ends paging: with pageSize 10, 7 rows sets hasMore false and
                    // shows footerText, while 10 rows keeps hasMore true and shows footerLayout.
                    if (data.data.circle_integeral_rank.size() < pageSize) {
                        hasMore = false;
                        footerLayout.setVisibility(View.GONE);
                        footerText.setVisibility(View.VISIBLE);
                    } else {
                        hasMore = true;
                        footerText.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailures(int code, String message) {
                ToastUtils.showToastMessage(getActivity(), message);
                // Undoing the load-more increment makes the next load-more ask for the same page,
                // e.g. a failed page 3 leaves pageIndex at 2.
                if (isLoadmore) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // Both the refresh and load-more indicators are stopped, whichever kind of load
                // this was.
                super.onFinish();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco must be initialised before any Fresco image view is inflated, so this precedes
        // the layout inflation.
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.fragment_teamrank, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_teamrank);
        initRecyclerView();
        initData();
        registerReceiver();
        return rootView;
    }

    /**
     * Reloads from page 1 on every resume, so once the response arrives any appended pages are
     * replaced by a fresh first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        loadRanking(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pairs with registerReceiver in onCreateView; clearing refreshReceiver makes a repeated call
     * skip the unregister.
     */
    @Override
    public void onDestroyView() {
        if (broadcastManager != null && refreshReceiver != null) {
            broadcastManager.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroyView();
    }
}
