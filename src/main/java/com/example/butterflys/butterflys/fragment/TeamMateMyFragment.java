/*
 * Lists the members of the circle whose id is stored in MyQuanPrefs, in a pull-to-refresh list of
 * ten per page. onCreateView builds the views through initViews. initViews requests the first page
 * and registers a local broadcast receiver, which onDestroyView unregisters. loadPage replaces or
 * appends adapter items and switches the header between its normal layout and the end tip.
 * onResume reloads from page 1 when RefreshPrefs carries a pending refresh flag, then clears that
 * flag.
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
import com.example.butterflys.butterflys.adapter.TeamMateListAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.TeamMateListVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.prefs.RefreshPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

@SuppressLint({"NewApi"})
public class TeamMateMyFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    LinearLayout headerLayout;

    TextView headerTipText;
    XRecyclerView recyclerView;
    TeamMateListAdapter adapter;
    // Registered in initViews and unregistered in onDestroyView.
    private BroadcastReceiver refreshReceiver;
    private LocalBroadcastManager localBroadcastManager;
    boolean hasMore = true;
    int pageSize = 10;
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
        this.adapter = new TeamMateListAdapter(new ArrayList(), getActivity());
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLoadingListener(new TeamMateMyRefreshListener(this));
        loadPage(false);
        // Registered once per view creation, paired with the unregister in onDestroyView.
        registerRefreshReceiver();
    }

    final void loadPage(final boolean isLoadMore) {
        // Always uses the circle id stored in MyQuanPrefs, unlike TeamMateFragment, which takes
        // its id from the arguments.
        ButterflyApi.loadCircleMemberPage(MyQuanPrefs.getId(), pageIndex, pageSize, new HttpAppArrayCallBcak<TeamMateListVo>(TeamMateListVo.class, getActivity()) {


            @Override
            public void onFailures(int code, String message) {
                ToastUtils.showToastMessage(TeamMateMyFragment.this.getActivity(), message);
                // Steps the page back so the next load-more asks for the same page.
                if (isLoadMore) {
                    TeamMateMyFragment.this.pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the indicator that matches the request: load-more for appends,
                // pull-to-refresh otherwise.
                if (isLoadMore) {
                    TeamMateMyFragment.this.recyclerView.loadMoreComplete();
                } else {
                    TeamMateMyFragment.this.recyclerView.refreshComplete();
                }
            }

            @Override
            public void onSuccess(TeamMateListVo vo) {
                // A null data list leaves the adapter and the header as they were.
                if (vo.data != null) {
                    if (isLoadMore) {
                        TeamMateMyFragment.this.adapter.addItems(vo.data);
                    } else {
                        TeamMateMyFragment.this.adapter.setItems(vo.data);
                    }
                    // Fewer than pageSize items marks the last page. With 10 per page, 4 items set
                    // hasMore to false and show the end tip, and the return skips the lines below.
                    if (vo.data.size() < TeamMateMyFragment.this.pageSize) {
                        TeamMateMyFragment.this.hasMore = false;
                        TeamMateMyFragment.this.headerLayout.setVisibility(View.GONE);
                        TeamMateMyFragment.this.headerTipText.setVisibility(View.VISIBLE);
                        return;
                    }
                    TeamMateMyFragment.this.hasMore = true;
                    TeamMateMyFragment.this.headerTipText.setVisibility(View.GONE);
                    TeamMateMyFragment.this.headerLayout.setVisibility(View.VISIBLE);
                    TeamMateMyFragment.this.recyclerView.loadMoreComplete();
                }
            }
        });
    }

    private void initData() {
    }

    // Listens for the actions "zd_sx" and "exit_zd" on the app's LocalBroadcastManager. Matching
    // broadcasts go to a TeamMateMyReceiver built with this fragment.
    private void registerRefreshReceiver() {
        this.localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zd_sx");
        intentFilter.addAction("exit_zd");
        this.refreshReceiver = new TeamMateMyReceiver(this);
        this.localBroadcastManager.registerReceiver(this.refreshReceiver, intentFilter);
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
        this.rootView = inflater.inflate(R.layout.fragment_team_mate, container, false);
        this.recyclerView = (XRecyclerView) this.rootView.findViewById(R.id.recyclerview_team_mate);
        initViews();
        initData();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A set flag in RefreshPrefs asks for a reload. The page resets to 1 and the list is
        // replaced, then the flag is cleared so the next resume does not reload again. On the
        // first resume this reload follows the one already started in initViews.
        if (RefreshPrefs.isRefreshMainquan()) {
            this.pageIndex = 1;
            loadPage(false);
            RefreshPrefs.setRefreshMainquan(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a repeat call do nothing.
        if (this.refreshReceiver != null) {
            this.localBroadcastManager.unregisterReceiver(this.refreshReceiver);
            this.refreshReceiver = null;
        }
        super.onDestroyView();
    }
}
