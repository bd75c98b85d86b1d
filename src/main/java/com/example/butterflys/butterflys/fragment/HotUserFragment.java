/*
 * Shows a vertical ranking of users fetched from the server in a pull-to-refresh list.
 * onCreateView inflates the layout, finds the XRecyclerView and calls initRecyclerView, which
 * configures the list, attaches an empty RankAdapter and a loading listener, then fires
 * requestRanking. requestRanking replaces the adapter's rows with the response's
 * user_liveness_rank list, stores the whole response as JSON in MainPrefs, and ends both list
 * indicators when the request finishes.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.RankAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.RankingObjectVo;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class HotUserFragment extends BaseFragment implements View.OnClickListener{
    private View rootView;

    /**
     * Assigned in onCreateView and initRecyclerView; the request callback reads both, so
     * requestRanking must not run before they are set.
     */
    XRecyclerView recyclerView;
    RankAdapter rankAdapter;

    private void initRecyclerView(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);

        // The list starts empty; rows appear only when a successful response reaches setItems.
        rankAdapter = new RankAdapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(rankAdapter);
        // The listener's only link back to the list is this fragment.
        recyclerView.setLoadingListener(new HotUserRefreshListener(this));

        requestRanking();

        // A blank View is placed as the list's header, ahead of the ranking rows.
        View view = new View(getActivity());
        recyclerView.addHeaderView(view);
        recyclerView.refreshComplete();

        // The adapter is handed to MainPrefs.loadLivenessRank right after the request is sent.
        MainPrefs.loadLivenessRank(rankAdapter);
    }

    public void requestRanking(){
        // The callback parses the response into a RankingObjectVo and reports back through the
        // three overrides below.
        ButterflyApi.loadRankList(1, 1, 1, new HttpAppArrayCallBcak<RankingObjectVo>(RankingObjectVo.class,
                getActivity()) {

            @Override
            public void onFailures(int errorNo, String strMsg) {
                ToastUtils.showToastMessage(getActivity(), strMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both the load-more and the refresh indicator are stopped, so whichever one is
                // showing is cleared after success or failure.
                recyclerView.loadMoreComplete();
                recyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(RankingObjectVo responseInfo) {
                rankAdapter.setItems(responseInfo.data.user_liveness_rank);
                Gson gson = new Gson();
                // The whole response, not just the rank list, is serialized and saved.
                MainPrefs.saveTabOneGr(gson.toJson(responseInfo));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco is initialized before the layout is inflated, since Fresco views need it before
        // they are created.
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.fragment_teamrank, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_teamrank);
        initRecyclerView();
        return rootView;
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
