/*
 * Shows a paged, pull-to-refresh list of circle posts for the id held in MyQuanPrefs, requested
 * ten at a time through ButterflyApi.loadCirclePosts. onCreateView builds the list and its footer
 * in initView, which requests page 1 and then registers a local broadcast receiver that
 * onDestroyView unregisters. The refresh, scroll and receiver helpers are built with a reference
 * to this fragment, whose page, hasMore, adapter and footer views are package-visible. loadData
 * reads page but never advances it; each response with data sets hasMore and picks the footer view
 * to show, and onFinish stops whichever spinner the call belongs to.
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
import com.example.butterflys.butterflys.adapter.TerritoryAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.StickReleaseListVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;

@SuppressLint("NewApi")
public class MyZdFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    public XRecyclerView recyclerView;
    LinearLayout loadingLayout;
    TextView emptyText;
    TerritoryAdapter adapter;
    private BroadcastReceiver receiver;
    private LocalBroadcastManager broadcastManager;

    /**
     * Items asked for per request; a response shorter than this is taken as the last page.
     */
    int pageSize = 10;
    /**
     * 1-based page sent with the next request; reset to 1 for a full reload and decremented when
     * an append fails.
     */
    int page = 1;

    /**
     * False once a response carried fewer than pageSize items; set back to true by any full page.
     */
    boolean hasMore = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, before the list and its adapter are built.
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.fragment_myzd, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_recruit);

        // initView needs recyclerView to be assigned already.
        initView();
        return rootView;
    }

    private void initView() {
        // Inflated without a parent, so its layout params are set by hand below.
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        // Footer height is 40 dp converted to pixels for the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40.0F));
        params.gravity = Gravity.CENTER;
        footView.setLayoutParams(params);

        // The footer holds a loading row and an end text; loadData shows exactly one of them after
        // each response with data.
        loadingLayout = (LinearLayout) footView.findViewById(R.id.layout01);
        emptyText = (TextView) footView.findViewById(R.id.layout02);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);

        recyclerView.addFootView(footView);

        adapter = new TerritoryAdapter(getActivity(), MyQuanPrefs.getCreateCircle(), 1);
        recyclerView.setAdapter(adapter);

        // The listener is handed this fragment rather than an inner class.
        recyclerView.setLoadingListener(new MyZdRefreshListener(this));
        recyclerView.addOnScrollListener(new MyZdScrollListener(this));

        // The first load replaces the items, so its onFinish ends the refresh indicator.
        loadData(false);

        // Registered only after the first request is sent; onDestroyView undoes this.
        registerReceiver();
    }


    /**
     * 加载列表数据
     */
    final void loadData(final boolean append) {
        // Uses the current page value and does not change it.
        ButterflyApi.loadCirclePosts(MyQuanPrefs.getId(), page, pageSize, new HttpAppArrayCallBcak<StickReleaseListVo>(StickReleaseListVo.class, getActivity()) {
            @Override
            public void onSuccess(StickReleaseListVo rsp) {
                // With null data the list, hasMore and footer stay as they were; onFinish still
                // stops the spinner.
                if (rsp.data != null) {
                    if (append) {
                        adapter.appendItems(rsp.data);
                    } else {
                        adapter.setItems(rsp.data);
                    }

                    // Example with pageSize 10: 7 items set hasMore false and show the end text,
                    // while exactly 10 items mean another page may exist.
                    if (rsp.data.size() < pageSize) {
                        hasMore = false;
                        loadingLayout.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        hasMore = true;
                        emptyText.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        recyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailures(int statusCode, String message) {
                ToastUtils.showToastMessage(getActivity(), message);
                // On a failed append, page is decremented so it returns to the last page loaded,
                // which assumes the caller advanced it before appending; a failed refresh leaves
                // page unchanged.
                if (append) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner that matches the kind of load, for success and failure alike.
                if (append) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // 获取LocalBroadcastManager的实例
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Only these two actions reach the receiver; other local broadcasts are ignored.
        filter.addAction("shenqing_yes");
        filter.addAction("zhandui_zhuanrang");
        receiver = new MyZdReceiver(this);
        broadcastManager.registerReceiver(receiver, filter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the flag is set, then clears it so later resumes skip the reload until
        // something sets it again.
        if (RefreshPrefs.isRefreshTerritory()) {
            page = 1;
            loadData(false);
            RefreshPrefs.setRefreshTerritory(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The guard and nulling make a repeated call harmless; a new receiver is registered in the
        // next onCreateView.
        if (broadcastManager != null && receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

}
