/*
 * Lists the members of one circle in a pull-to-refresh list, ten per page. onCreateView reads the
 * circle id from the fragment arguments before building the views. initViews then sets up the list
 * and header and requests the first page. A TeamMateRefreshListener is handed to the list as its
 * loading listener. loadPage replaces or appends adapter items, and uses the page size to switch
 * the header between its normal layout and the end tip.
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
import com.example.butterflys.butterflys.adapter.TeamMateListAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.TeamMateListVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class TeamMateFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    LinearLayout headerLayout;

    TextView headerTipText;
    XRecyclerView recyclerView;
    TeamMateListAdapter adapter;
    // Circle whose members are listed, read from the arguments in onCreateView.
    private Long circleId;
    boolean hasMore = true;
    int pageSize = 10;
    // Starts at 1. A failed load-more steps it back by one.
    int pageIndex = 1;

    private void initViews() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40.0f));
        lp.gravity = Gravity.CENTER;
        headerView.setLayoutParams(lp);
        this.headerLayout = (LinearLayout) headerView.findViewById(R.id.layout01);
        this.headerTipText = (TextView) headerView.findViewById(R.id.layout02);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setRefreshProgressStyle(22);
        this.recyclerView.setLoadingMoreProgressStyle(25);
        this.recyclerView.setArrowImageView(R.mipmap.arrow_down);
        this.recyclerView.addHeaderView(headerView);
        // Starts empty; loadPage fills it.
        this.adapter = new TeamMateListAdapter(new ArrayList(), getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLoadingListener(new TeamMateRefreshListener(this));
        // The first page is requested as soon as the views are ready.
        loadPage(false);
    }

    final void loadPage(final boolean isLoadMore) {
        // A circleId of 1 is replaced by the id stored in MyQuanPrefs. This is also the default
        // when no id is passed.
        ButterflyApi.loadCircleMemberPage(circleId.longValue() == 1L ? MyQuanPrefs.getId() : circleId, pageIndex, pageSize, new HttpAppArrayCallBcak<TeamMateListVo>(TeamMateListVo.class, getActivity()) {

            @Override
            public void onFailures(int code, String message) {
                ToastUtils.showToastMessage(TeamMateFragment.this.getActivity(), message);
                // Steps the page back so the next load-more asks for the same page.
                if (isLoadMore) {
                    TeamMateFragment.this.pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the indicator that matches the request: load-more for appends,
                // pull-to-refresh otherwise.
                if (isLoadMore) {
                    TeamMateFragment.this.recyclerView.loadMoreComplete();
                } else {
                    TeamMateFragment.this.recyclerView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(TeamMateListVo vo) {
                // A null data list leaves the adapter and the header as they were.
                if (vo.data != null) {
                    if (isLoadMore) {
                        TeamMateFragment.this.adapter.addItems(vo.data);
                    } else {
                        TeamMateFragment.this.adapter.setItems(vo.data);
                    }
                    // Fewer than pageSize items marks the last page. With 10 per page, 4 items set
                    // hasMore to false and show the end tip, and the return skips the lines below.
                    if (vo.data.size() < TeamMateFragment.this.pageSize) {
                        TeamMateFragment.this.hasMore = false;
                        TeamMateFragment.this.headerLayout.setVisibility(View.GONE);
                        TeamMateFragment.this.headerTipText.setVisibility(View.VISIBLE);
                        return;
                    }
                    TeamMateFragment.this.hasMore = true;
                    TeamMateFragment.this.headerTipText.setVisibility(View.GONE);
                    TeamMateFragment.this.headerLayout.setVisibility(View.VISIBLE);
                    TeamMateFragment.this.recyclerView.loadMoreComplete();
                }
            }
        });
    }

    private void initData() {
    }


    @Override
    public void onClick(View v) {
        // Each click is wrapped in the trace engine's enter and exit calls. No view id has a case,
        // so a click changes nothing here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Fresco.initialize(getActivity());
        // getArguments() must be non-null, and a missing "id" falls back to 1. This is read before
        // initViews because its first loadPage uses circleId.
        this.circleId = Long.valueOf(getArguments().getLong("id", 1L));
        this.rootView = inflater.inflate(R.layout.fragment_team_mate, container, false);
        this.recyclerView = (XRecyclerView) this.rootView.findViewById(R.id.recyclerview_team_mate);
        initViews();
        initData();
        return this.rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
