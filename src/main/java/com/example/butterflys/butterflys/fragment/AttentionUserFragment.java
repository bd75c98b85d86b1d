/*
 * Shows a searchable, paged list in a pull-to-refresh XRecyclerView. onCreateView finds the views,
 * creates the loading dialog and calls initView. initView builds the list, wires the listeners and
 * requests page one through loadData. Each request gets its own AttentionUserLoadCallback, which
 * writes back into this fragment's package-private fields: the adapter rows, hasMore, page, state
 * and the two views of the header row. The state field gates the three show methods, so the
 * dialog, list and error layout change only in the matching state.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.AttentionUserAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.AttentionUserListVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class AttentionUserFragment extends BaseFragment implements View.OnClickListener {
    XRecyclerView recyclerView;            //列表控件


    private LinearLayout errorLayout;

    private Button retryButton;

    LinearLayout emptyLayout;

    EditText searchEdit;

    private Button confirmButton;


    private View rootView;

    /**
     * Both views sit in one header row added to the list. The load callback shows headerLayout
     * while full pages keep arriving, and footerText once a short page or a failure ends the list.
     */
    LinearLayout headerLayout;         //加载中布局
    TextView footerText;

    AttentionUserAdapter adapter;   //列表适配器

    /**
     * Written by the load callback after every successful page: true when a full page of pageSize
     * rows arrived, false otherwise.
     */
    boolean hasMore = true;      //上拉获取数据
    /**
     * The callback compares each page's row count with this value; with 10, a page of 7 rows marks
     * the end of the list.
     */
    int pageSize = 10;           //每页条数
    /**
     * Sent with every request; the load callback subtracts one after a failed load-more request.
     */
    int page = 1;                //当前页码
    /**
     * Only 1 and 3 are checked. Once a callback sets 3, showLoading and showList do nothing, until
     * the retry button sets it back to 1.
     */
    int state = 1;               //加载状态，1表示初次加载列表，只显示进度框，不显示列表，3表示加载失败状态
    /**
     * Sent as the search filter with every request; it starts empty.
     */
    String keyword = "";         //搜索关键字


    private void initView() {
        searchEdit.setHint("输入用户名称/ID");
        // The row is inflated with no parent, so its size is set here by hand: full width and 40
        // dp tall.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.add, null);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40));
        headerParams.gravity = Gravity.CENTER;
        headerView.setLayoutParams(headerParams);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.layout01);
        footerText = (TextView) headerView.findViewById(R.id.layout02);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);
        recyclerView.addHeaderView(headerView);
        // The adapter starts empty and gets rows only through the load callback's setUsers or
        // addUsers.
        adapter = new AttentionUserAdapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new AttentionUserListener(this));
        retryButton.setOnClickListener(new AttentionUserClickListener(this));
        confirmButton.setOnClickListener(new AttentionUserRefreshClickListener(this));
        searchEdit.addTextChangedListener(new AttentionUserSearchWatcher(this));
        // The first request runs as a refresh, so its result replaces the adapter contents.
        loadData(false);

    }


    /**
     * showLoading runs first, then the request goes out asynchronously. isLoadMore travels with
     * the callback and decides whether the page replaces or extends the list, and which indicator
     * is stopped.
     */
    final void loadData(final boolean isLoadMore) {
        showLoading();
        ButterflyApi.loadLikedPosts(page, pageSize, keyword, new AttentionUserLoadCallback(this, AttentionUserListVo.class,
                getActivity(), isLoadMore));

    }


    /**
     * Acts only in state 1, where it shows the dialog and hides the list and error layout. In
     * state 3 a request still runs, but the screen is left as it is.
     */
    private void showLoading() {
        if (state == 1) {
            loadingDialog.show();
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the callback after each result. It does nothing in state 3, so after an error_no
     * of -1 the error layout stays on screen.
     */
    final void showList() {
        if (state == 1) {
            loadingDialog.dismiss();
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    final void showError() {
        if (state == 3) {
            loadingDialog.dismiss();
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fresco must be set up before any of its views are created, so this runs before the
        // layout is inflated and the adapter is built.
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.fragment_gz, container, false);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_team_mate);


        errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        retryButton = (Button) rootView.findViewById(R.id.btn_again_loading);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_nodata);
        searchEdit = (EditText) rootView.findViewById(R.id.edit_content);
        confirmButton = (Button) rootView.findViewById(R.id.btn_yes);

        // The dialog has to exist before initView runs, because initView's first loadData call
        // shows it.
        loadingDialog = new LoadingDialog2(getActivity());
        initView();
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
