/*
 * Shows a pull-to-refresh, load-more list of circle entries whose source depends on the
 * application mode. Mode 0 lists the user's circles, mode 1 lists members of the circle whose id
 * is stored in MyQuanPrefs, and any other mode loads nothing. onCreateView builds the views,
 * adapter and listeners, and onResume starts each load from page 1. The two loaders share the
 * paging fields, the header toggling and an int state: 1 wraps loads in a blocking dialog, 2
 * reloads without it, and 3 means the error layout is up.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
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
import com.example.butterflys.butterflys.adapter.YuebaListAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.YuebaListVo;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MainTabOne03 extends BaseFragment {
    private View rootView;
    YuebaListAdapter adapter;
    int userType;
    XRecyclerView recyclerView;
    private LinearLayout errorLayout;
    private Button retryButton;
    LinearLayout headerLayout;
    TextView headerText;
    LinearLayout noDataLayout;
    int pageSize = 10;
    /**
     * One-based page number sent by both loaders. onResume resets it to 1, and a failed load-more
     * with a code other than -1 decrements it.
     */
    int pageIndex = 1;
    List<YuebaVo> yuebaList = new ArrayList<YuebaVo>();
    int state = 1;
    /**
     * Set from each response's size: true only when a full page of pageSize items arrived.
     */
    boolean hasMore = true;

    private void initRecyclerView() {
        // The header row is 40 dp tall, converted to pixels by DensityUtils. It holds headerLayout
        // and headerText, and each successful load shows exactly one of the two.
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

        adapter = new YuebaListAdapter(yuebaList, getActivity());
        recyclerView.setAdapter(adapter);
        noDataLayout.setOnClickListener(new MainTabOne03CloseListener(this));
    }

    /**
     * When refresh is true, results are appended and loadMoreComplete runs on finish. When it is
     * false, the list is replaced, the first item gets isZk, and refreshComplete runs.
     */
    final void loadPageList(final boolean refresh) {
        showLoading();
        ButterflyApi.loadMyCircles(getActivity(), pageSize, pageIndex, new HttpAppArrayCallBcak<YuebaListVo>(YuebaListVo.class,
                getActivity()) {

            @Override
            public void onSuccess(YuebaListVo result) {
                if (refresh) {
                    adapter.appendList(result.data);
                }
                else {
                    // The first item is marked only on a replace and only when the page is
                    // non-empty, so an empty result never indexes item 0.
                    if (result.data.size() > 0) {
                        result.data.get(0).isZk = true;
                    }
                    adapter.setList(result.data);
                }


                // Example with pageSize 10: a 7-item page sets hasMore to false and shows
                // headerText. A 10-item page sets it to true, shows headerLayout and also ends the
                // refresh indicator here, before onFinish runs.
                if (result.data.size() < pageSize) {
                    hasMore = false;
                    headerLayout.setVisibility(View.GONE);
                    headerText.setVisibility(View.VISIBLE);

                }
                else {
                    hasMore = true;
                    headerText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.VISIBLE);
                    recyclerView.refreshComplete();
                }
                hideLoading();

                // This check runs after hideLoading, which makes the list visible in state 1. An
                // empty first page therefore still ends with the list hidden and the no-data
                // layout shown. The dialog is dismissed here whatever the state.
                if (result.data.size() <= 0 && !refresh) {
                    loadingDialog.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailures(int errorNo, String errorMsg) {
                ToastUtils.showToastMessage(getActivity(), errorMsg);

                // Only error code -1 switches to the error layout, whose retry asks for the same
                // page again. Other failures show just the toast and put a load-more's page back.
                if (errorNo == -1) {
                    state = 3;
                    showError();
                } else if (refresh) {
                    pageIndex--;
                }
                // In state 3 hideLoading does nothing, so the error layout shown by showError
                // stays. In state 1 it dismisses the dialog and brings the list back after any
                // other failure.
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the indicator that matches the call: the pull-to-refresh one for a replace,
                // the load-more one for an append.
                if (!refresh) {
                    recyclerView.refreshComplete();
                }
                else {
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    private void initListeners() {
        recyclerView.setLoadingListener(new MainTabOne03RefreshListener(this));
        retryButton.setOnClickListener(new MainTabOne03ClickListener(this));
    }

    private void showLoading() {
        if (state == 1) {
            loadingDialog.show();
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow, flags and paging as loadPageList, but asks loadCircleMembers for the circle id
     * held in MyQuanPrefs. It does not mark the first item on a replace.
     */
    final void loadUserList(final boolean refresh){
        showLoading();
        ButterflyApi.loadCircleMembers(getActivity(), pageSize, pageIndex, MyQuanPrefs.getId(), new HttpAppArrayCallBcak<YuebaListVo>(
                YuebaListVo.class, getActivity()) {

            @Override
            public void onSuccess(YuebaListVo result) {
                if (refresh) {
                    adapter.appendList(result.data);
                }
                else {
                    adapter.setList(result.data);
                }

                if (result.data.size() < pageSize) {
                    hasMore = false;
                    headerLayout.setVisibility(View.GONE);
                    headerText.setVisibility(View.VISIBLE);

                }
                else {
                    hasMore = true;
                    headerText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.VISIBLE);
                    recyclerView.refreshComplete();
                }
                hideLoading();

                if (result.data.size() <= 0 && !refresh) {
                    loadingDialog.dismiss();
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailures(int errorNo, String errorMsg) {
                ToastUtils.showToastMessage(getActivity(), errorMsg);

                if (errorNo == -1) {
                    state = 3;
                    showError();
                } else if (refresh) {
                    pageIndex--;
                }
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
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
     * Only state 1 showed the dialog, so only state 1 dismisses it and reveals the list. In states
     * 2 and 3 the views are left as they are.
     */
    final void hideLoading() {
        if (state == 1) {
            loadingDialog.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only in state 3. Callers set state first, then call this to hide the dialog and list
     * and show the retry layout.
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
        // The dialog is created before anything can call showLoading. The mode is read once per
        // view creation, so a later mode change takes effect only after the view is rebuilt.
        loadingDialog = new LoadingDialog2(getActivity());
        userType = ButterflyApplication.getInstance().getMode();
        rootView = inflater.inflate(R.layout.main_tab_one_03, container, false);

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_main03);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        retryButton = (Button) rootView.findViewById(R.id.btn_again_loading);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.layout_nodata);

        // Both calls dereference the fields just assigned, so the views must be found first. No
        // request is made here; the first load comes from onResume.
        initRecyclerView();
        initListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back after paging past page 1 restarts at page 1 in state 2, so the reload skips
        // the blocking dialog. After a network error the reload starts at page 1 in state 1, so
        // the error layout is cleared.
        if (state == 3) {
            pageIndex = 1;
            state = 1;
        }
        if (pageIndex > 1) {
            pageIndex = 1;
            state = 2;

        }
        // Every resume reloads page 1 as a replace, which goes through the refreshComplete path
        // when it finishes.
        if (userType == 0) {
            loadPageList(false);
        }
        else if (userType == 1) {
            loadUserList(false);
        }
    }
}
