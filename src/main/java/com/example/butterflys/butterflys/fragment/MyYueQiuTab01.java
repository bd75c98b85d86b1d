/*
 * Shows a pull-to-refresh, load-more list of circle entries requested with type 1, ten at a time.
 * onCreateView creates the loading dialog and finds the views. initRecyclerView then builds the
 * header and adapter and starts the first load, and initListeners attaches the refresh, retry and
 * no-data handlers. The int state decides what the loaders show: 1 wraps a load in the blocking
 * dialog and 3 means the error layout is up. Each helper acts only in its own state, and the first
 * page is requested once per view creation, not on resume.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.YueQiuAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.YuebaListVo;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyYueQiuTab01 extends BaseFragment {
    private View rootView;
    YueQiuAdapter adapter;
    XRecyclerView recyclerView;
    private LinearLayout errorLayout;
    private Button retryButton;
    LinearLayout headerLayout;
    TextView headerText;
    LinearLayout noDataLayout;
    int pageSize = 10;
    int pageIndex = 1;
    List<YuebaVo> yuebaList = new ArrayList<YuebaVo>();
    int state = 1;
    boolean hasMore = true;

    private void initRecyclerView() {
        // The header row is 40 dp tall, converted to pixels by DensityUtils. Each successful load
        // shows exactly one of headerLayout and headerText inside it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(getActivity(), 40.0F));
        layoutParams.gravity = Gravity.CENTER;
        header.setLayoutParams(layoutParams);
        headerLayout = (LinearLayout) header.findViewById(R.id.layout01);
        headerText = (TextView) header.findViewById(R.id.layout02);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);
        recyclerView.addHeaderView(header);
        adapter = new YueQiuAdapter(yuebaList, getActivity());
        recyclerView.setAdapter(adapter);
        // The first page is requested here, so loadingDialog and the error and no-data layouts
        // must already be assigned. onCreateView does that before calling this method.
        loadPageList(false);
    }

    /**
     * When refresh is true, items are added and loadMoreComplete runs on finish. When it is false,
     * items replace the list, the first item is marked isZk, and refreshComplete runs.
     */
    final void loadPageList(final boolean refresh) {
        // In state 1 the dialog is shown and the list and error layout are hidden until the
        // callback runs.
        showLoading();
        ButterflyApi.loadCircleListByType(getActivity(), pageSize, pageIndex, 1, new HttpAppArrayCallBcak<YuebaListVo>(YuebaListVo.class,
                getActivity()) {

            @Override
            public void onSuccess(YuebaListVo result) {
                if (refresh) {
                    adapter.addItems(result.data);
                }
                else {
                    if (result.data.size() > 0) {
                        result.data.get(0).isZk = true;
                    }
                    adapter.setItems(result.data);
                }


                // Fewer than pageSize (10) entries means no more pages.
                if (result.data.size() < pageSize) {
                    hasMore = false;
                    headerLayout.setVisibility(View.GONE);
                    headerText.setVisibility(View.VISIBLE);

                }
                else {
                    // Unlike the sibling list fragment, a full page does not end the refresh
                    // indicator here; only onFinish does.
                    hasMore = true;
                    headerText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.VISIBLE);
                }
                hideLoading();

                // Runs after hideLoading has made the list visible, so an empty first page still
                // ends with the list hidden and the no-data layout shown.
                if (result.data.size() <= 0 && !refresh) {
                    loadingDialog.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailures(int errorNo, String errorMsg) {
                ToastUtils.showToastMessage(getActivity(), errorMsg);

                // Only error code -1 shows the error layout, whose retry asks for the same page
                // again. Other failures leave the list as it was and put a load-more's page back.
                if (errorNo == -1) {
                    state = 3;
                    showError();
                } else if (refresh) {
                    pageIndex--;
                }
                // showError has already set state 3, so this call does nothing and the error
                // layout stays. For any other failure in state 1 it restores the list and hides
                // the error layout.
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator after a replace and the load-more indicator
                // after an append, whether the request succeeded or failed.
                if (!refresh) {
                    recyclerView.refreshComplete();
                }
                else {
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * These handlers are attached after initRecyclerView has already sent the first request.
     */
    private void initListeners() {
        recyclerView.setLoadingListener(new MyYueQiuRefreshListener(this));
        retryButton.setOnClickListener(new TabRefreshClickListener(this));
        noDataLayout.setOnClickListener(new TabExitClickListener(this));
    }

    private void showLoading() {
        if (state == 1) {
            loadingDialog.show();
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides dismissing the dialog, this also hides the error layout in state 1, so a successful
     * state-1 load leaves only the list visible.
     */
    final void hideLoading() {
        if (state == 1) {
            loadingDialog.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in state 3: it hides the dialog and list and shows the layout holding the retry
     * button.
     */
    final void showError() {
        if (state == 3) {
            loadingDialog.dismiss();
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before initRecyclerView, because the first load calls showLoading, which uses
        // this dialog.
        loadingDialog = new LoadingDialog2(getActivity());
        rootView = inflater.inflate(R.layout.main_tab_one_03, container, false);

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_main03);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        retryButton = (Button) rootView.findViewById(R.id.btn_again_loading);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.layout_nodata);

        initRecyclerView();
        initListeners();
        return rootView;
    }
}
