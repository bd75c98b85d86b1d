/*
 * Shows a paged, pull-to-refresh list of recruitment entries requested through
 * ButterflyApi.loadRecruitments, ten per request, with its banner view present but hidden.
 * initView registers a local broadcast receiver first, builds the list around an empty adapter,
 * hands the adapter to MainPrefs.loadRecruitList and requests page 1; onDestroyView unregisters
 * the receiver. A first-page response replaces the list and is saved as JSON through
 * MainPrefs.saveTabRecruit, while later pages are added with addItems. Every onResume reloads page
 * 1, and each response chooses between the footer's loading row and its end text.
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
import com.example.butterflys.butterflys.adapter.RecruitListAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.RecruitListVo;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 招募
 */
@SuppressLint("NewApi")
public class RecruitFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private Banner banner;
    /**
     * Never filled in this class; the banner stays hidden.
     */
    List<String> bannerImages = new ArrayList<>();

    XRecyclerView recyclerView;
    RecruitListAdapter adapter;
    LinearLayout loadingLayout;
    private BroadcastReceiver receiver;
    private LocalBroadcastManager broadcastManager;

    TextView emptyText;
    /**
     * False once a response carried fewer than pageSize items; set back to true by any full page.
     */
    boolean hasMore = true;

    int pageSize = 10;
    /**
     * 1-based page sent with the next request; reset to 1 on each resume and decremented when an
     * append fails.
     */
    int page = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.fragment_recruit, container, false);
        banner = (Banner) rootView.findViewById(R.id.banner);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_recruit);

        initView();
        return rootView;
    }


    private void initView() {
        // Registration comes before the footer, adapter and first request; onDestroyView undoes
        // it.
        registerReceiver();
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        // Footer height is 40 dp converted to pixels for the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40.0F));
        params.gravity = Gravity.CENTER;
        footView.setLayoutParams(params);

        loadingLayout = (LinearLayout) footView.findViewById(R.id.layout01);
        emptyText = (TextView) footView.findViewById(R.id.layout02);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);

        recyclerView.addFootView(footView);

        // The adapter starts from an empty list and is filled by MainPrefs.loadRecruitList and the
        // responses.
        adapter = new RecruitListAdapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new RecruitRefreshListener(this));

        // Hidden here, yet onStart and onStop still start and stop its auto-play.
        banner.setVisibility(View.GONE);
        // Runs before the first request, whose response then replaces the items through setItems.
        MainPrefs.loadRecruitList(adapter);
        loadData(false);
    }

    /**
     * 加载列表数据
     */
    final void loadData(final boolean append) {
        ButterflyApi.loadRecruitments(page, pageSize, new HttpAppArrayCallBcak<RecruitListVo>(RecruitListVo.class, getActivity()) {
            @Override
            public void onSuccess(RecruitListVo rsp) {
                if (append) {
                    adapter.addItems(rsp.data);
                } else {
                    adapter.setItems(rsp.data);
                    Gson gson = new Gson();
                    // Only first-page responses are saved, so the stored JSON is the latest page
                    // 1.
                    MainPrefs.saveTabRecruit(gson.toJson(rsp));
                    // The message is set only here and is never reset in this class, so it remains
                    // for later end-of-list states of this view.
                    if (rsp.data.size() == 0) {
                        emptyText.setText("当前暂未发布招募信息");
                    }
                }

                // Example with pageSize 10: an empty first page gives 0 < 10, so hasMore turns
                // false and the end text shows the message set above.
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

            @Override
            public void onFailures(int statusCode, String message) {
                ToastUtils.showToastMessage(getActivity(), message);
                // On a failed append, page is decremented back to the last page loaded, which
                // assumes the caller advanced it first.
                if (append) {
                    page--;
                }
                // Any failure shows the end text so the footer does not stay in its loading state.
                loadingLayout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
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
        // Only this single action reaches the receiver.
        filter.addAction("zhaomu_sx");
        receiver = new RecruitReceiver(this);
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
        // Every resume reloads and replaces the list with page 1. This includes the
        // first resume after onCreateView, which has already called loadData once.
        page = 1;
        loadData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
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
