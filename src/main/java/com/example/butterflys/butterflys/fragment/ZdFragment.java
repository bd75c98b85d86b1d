/*
 * Shows a paged list for one circle, fetched by ButterflyApi.loadCirclePosts. onCreateView reads
 * id, createCircle and circle_number from the fragment arguments, then initRecyclerView builds the
 * list with a MyTerritoryRecyclerAdapter and runs the first loadData(false). loadData replaces or
 * appends the adapter's topics and updates hasMore and the footer; ZdRefreshListener and
 * ZdScrollListener are handed this fragment. onResume reloads page 1 only when RefreshPrefs asks
 * for a territory refresh.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.MyTerritoryRecyclerAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.StickReleaseListVo;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

@SuppressLint("NewApi")
public class ZdFragment extends BaseFragment implements View.OnClickListener {





    private View rootView;

    MyTerritoryRecyclerAdapter adapter;
    public XRecyclerView recyclerView;


    int pageSize = 10;
    int pageIndex = 1;
    boolean hasMore = true;
    LinearLayout footerLayout;
    TextView footerText;
    private Long createCircle;
    private int circleNumber;
    /**
     * Circle id sent with every loadData request, read from the "id" argument.
     */
    private Long itemId;

    private void initRecyclerView() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        // A null parent during inflation leaves the footer without layout params, so a full-width
        // row is set here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40));
        params.gravity = Gravity.CENTER;
        footerView.setLayoutParams(params);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.layout01);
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
        // createCircle and circleNumber must already hold their argument values here, which is why
        // onCreateView reads the arguments before calling initRecyclerView.
        adapter = new MyTerritoryRecyclerAdapter(getActivity(),createCircle,circleNumber,2);
        recyclerView.setAdapter(adapter);


        //下拉刷新回调函数
        recyclerView.setLoadingListener(new ZdRefreshListener(this));
        recyclerView.addOnScrollListener(new ZdScrollListener(this));
        // The first load happens during view creation, not in onResume, which reloads only on
        // request.
        loadData(false);
    }


    final void loadData(final boolean isLoadmore) {


        // Reads itemId, pageIndex and pageSize when called, so callers set pageIndex first, e.g.
        // onResume sets it to 1 before a refresh.
        ButterflyApi.loadCirclePosts(itemId, pageIndex, pageSize, new HttpAppArrayCallBcak<StickReleaseListVo>(StickReleaseListVo.class,getActivity()) {
            @Override
            public void onSuccess(StickReleaseListVo data) {
                if (data.data != null) {


                    // Load-more appends items after the current ones; a refresh replaces them.
                    if (isLoadmore) {
                        adapter.appendTopics(data.data);
                    } else {
                        adapter.setTopics(data.data);
                    }
                    // A short page ends paging: with pageSize 10, 4 items sets hasMore false and
                    // shows footerText, while 10 items keeps hasMore true and shows footerLayout.
                    if (data.data.size() < pageSize) {
                        hasMore = false;
                        footerLayout.setVisibility(View.GONE);
                        footerText.setVisibility(View.VISIBLE);
                    } else {
                        hasMore = true;
                        footerText.setVisibility(View.GONE);
                        footerLayout.setVisibility(View.VISIBLE);

                        // A full page calls loadMoreComplete here even on a refresh; onFinish then
                        // stops the indicator matching the load type.
                        recyclerView.loadMoreComplete();
                    }

                }
            }

            @Override
            public void onFailures(int code, String message) {
                ToastUtils.showToastMessage(getActivity(), message);
                // Undoes the caller's increment so a retry asks for the same page, e.g. a failed
                // page 3 leaves pageIndex at 2.
                if (isLoadmore) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the indicator matching this load is stopped: load-more ends loading, a
                // refresh ends the pull-to-refresh spinner.
                if (isLoadmore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fresco.initialize(getActivity());
        // getArguments() must be non-null here; a missing key makes the Bundle getters return 0.
        createCircle = getArguments().getLong("createCircle");
        circleNumber = getArguments().getInt("circle_number");
        itemId = getArguments().getLong("id");


        rootView = inflater.inflate(R.layout.fragment_myzd, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_recruit);
        initRecyclerView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 only when RefreshPrefs reports a territory refresh, then clears the flag
        // so the next resume skips reloading unless it is set again.
        if (RefreshPrefs.isRefreshTerritory()) {
            pageIndex = 1;
            loadData(false);
            RefreshPrefs.setRefreshTerritory(false);
        }
    }


}
