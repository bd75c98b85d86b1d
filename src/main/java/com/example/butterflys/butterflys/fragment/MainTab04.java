/*
 * Shows a paged two-column list of match entries with pull-to-refresh and load-more, a header row
 * that signals whether more pages exist, and an error panel with a retry button. onCreateView
 * creates the loading dialog and finds the views before initView builds the adapter, seeds it
 * through MainPrefs and requests the first page. loadData fetches pageIndex with pageSize items,
 * either replacing the list and caching the response as JSON or appending to it. Its callbacks
 * toggle the dialog, list and error panel according to page, and pull and load-more events go to
 * MainTab04RefreshListener, which holds this fragment.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.MatchListAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.YuebaListVo;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.prefs.MainPrefs;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.MiscUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 约球类。
 */
@SuppressLint("NewApi")
public class MainTab04 extends BaseFragment implements View.OnClickListener {

    private View rootView;
    MatchListAdapter adapter;
    XRecyclerView recyclerView;
    private LinearLayout errorLayout;
    private Button reloadButton;
    LinearLayout addLayout;
    TextView addText;

    /**
     * Phase read by the state helpers: 1 applies first-page loading behaviour, 2 marks a load-more
     * in onFailures, and 3 is set when a request fails with code -1.
     */
    int page = 1;

    public List<YuebaVo> items = new ArrayList<>();
    int pageSize = 10;
    /**
     * Page number sent to the API; in this class only onFailures changes it, stepping it back
     * after a failed load-more.
     */
    int pageIndex = 1;
    /**
     * Set from each successful response: true when a full page of pageSize items came back.
     */
    boolean hasMore = true;

    private void initView() {

        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                MiscUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 20.0F),
                (MiscUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 10.0F)) / 3);
        linearParams.setMargins(DensityUtils.dip2px(getActivity(), 10.0F), DensityUtils.dip2px(getActivity(), 10.0F), DensityUtils.dip2px(getActivity(), 10.0F), 0);

        reloadButton.setOnClickListener(this);
        adapter = new MatchListAdapter(items, getActivity(), 0);

        // The header is full width, 40 dp tall and centred; loadData toggles its layout01 and
        // layout02 children to show either the load-more area or the end-of-list text.
        View vw = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        LinearLayout.LayoutParams addLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getActivity(), 40.0F));
        addLayoutParam.gravity = Gravity.CENTER;
        vw.setLayoutParams(addLayoutParam);
        addLayout = (LinearLayout) vw.findViewById(R.id.layout01);
        addText = (TextView) vw.findViewById(R.id.layout02);
        // Two cards per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(vw);
        recyclerView.setLoadingListener(new MainTab04RefreshListener(this));

        // The adapter is seeded before the first request, so whatever this adds decides, through
        // updateFirstPageState, whether the loading dialog appears or the list shows at once.
        MainPrefs.loadYuebaList(adapter);
        loadData(false);
    }

    /**
     * Runs before every request but acts only while page is 1. With items present, the list is
     * shown and the dialog dismissed; with none, the dialog is shown and both list and error panel
     * are hidden until the response arrives.
     */
    private void updateFirstPageState() {
        if (page == 1) {
            if (adapter.getItemCount() > 0) {
                loadingDialog.dismiss();
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                loadingDialog.show();
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reveals the list after a response only in phase 1; after a -1 failure page is 3 and this
     * does nothing.
     */
    final void showListIfFirstPage() {
        if (page == 1) {
            loadingDialog.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only in phase 3: it keeps the list if it has items, otherwise hides it and shows the
     * error panel with the retry button.
     */
    final void showEmptyIfLastPage() {
        if (page == 3) {
            if (adapter.getItemCount() > 0) {
                loadingDialog.dismiss();
                recyclerView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                loadingDialog.dismiss();
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadData(final boolean loadMore) {
        updateFirstPageState();
        ButterflyApi.loadActivityList(getActivity(), pageSize, pageIndex, new HttpAppArrayCallBcak<YuebaListVo>(YuebaListVo.class, getActivity()) {
            @Override
            public void onSuccess(YuebaListVo nearbyListVo) {
                // A refresh replaces the list and writes the whole response to MainPrefs as JSON;
                // a load-more appends and leaves that cache unchanged.
                if (loadMore) {
                    adapter.appendList(nearbyListVo.data);
                } else {
                    adapter.setList(nearbyListVo.data);
                    Gson localgson = new Gson();
                    MainPrefs.saveTabTwo(localgson.toJson(nearbyListVo));
                }
                // A short page ends paging. With pageSize 10, a response of 7 items sets hasMore
                // false and swaps the header to the end text, while exactly 10 keeps load-more
                // available.
                if (nearbyListVo.data.size() < pageSize) {
                    hasMore = false;
                    addLayout.setVisibility(View.GONE);
                    addText.setVisibility(View.VISIBLE);
                } else {
                    hasMore = true;
                    addText.setVisibility(View.GONE);
                    addLayout.setVisibility(View.VISIBLE);
                    recyclerView.loadMoreComplete();
                }
                showListIfFirstPage();
            }

            @Override
            public void onFailures(int i, String error) {
                ToastUtils.showToastMessage(getActivity(), error);
                // A load-more (page 2) raised pageIndex. The retry button also appends, but at
                // page 1 and without raising pageIndex, so it is not stepped back.
                if (loadMore && page == 2) {
                    pageIndex--;
                }
                // Code -1 moves to phase 3, swaps the header to the end text and shows the error
                // panel when the list is empty.
                if (i == -1) {
                    page = 3;
                    addLayout.setVisibility(View.GONE);
                    addText.setVisibility(View.VISIBLE);
                    showEmptyIfLastPage();
                }
                showListIfFirstPage();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadMore) {
                    recyclerView.loadMoreComplete();
                } else {
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog must exist before initView, because initView's first loadData call shows or
        // dismisses it.
        loadingDialog = new LoadingDialog2(getActivity());
        rootView = inflater.inflate(R.layout.activity_macth, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_match);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        reloadButton = (Button) rootView.findViewById(R.id.btn_again_loading);
        initView();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_again_loading:
                // Resetting to phase 1 lets updateFirstPageState and showListIfFirstPage act
                // again; passing true means a success skips the MainPrefs cache write.
                page = 1;
                loadData(true);
                break;
            default:
                break;
        }
    }
}
