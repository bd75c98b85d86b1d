/*
 * Shows a list of posts fetched page by page from ButterflyApi.loadUnreadPosts, starting from
 * items cached in CommentDao, and has an input bar for sending a reply. onCreateView finds the
 * views and calls setupViews. setupViews fills the adapter from the cache and records the cached
 * ids. It then either fetches the first page at once, when the cache is empty, or shows a
 * load-more row and clears the cache. loadPage shares pageIndex, showingLocal, loadState and
 * commentIds with its callbacks, which append or replace adapter items and switch between the
 * loading dialog, the list, the error layout and the empty layout. onLayoutChange hides the input
 * bar when the keyboard closes.
 */
package com.example.butterflys.butterflys.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.adapter.SiDianListAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.dao.CommentDao;
import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.SiDianListVo;
import com.example.butterflys.butterflys.mob.SiDianVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public class SiDianFragment extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener {
    private View rootView;

    private LinearLayout postLayout;

    LinearLayout commentLayout;

    EditText commentEdit;

    private TextView sendButton;

    private LinearLayout errorLayout;

    private Button retryButton;

    private List<SiDianVo> items = new ArrayList();
    // Source of the cached list. setupViews reads the list and its count once, then clears the
    // store when it held items.
    private CommentDao localDataManager;
    private int screenHeight = 0;
    // A third of the screen height, set in setupViews. onLayoutChange compares postLayout's growth
    // against it.
    private int keyboardThreshold = 0;
    // Created with this fragment and handed to the adapter in setupViews.
    private Handler handler = new SiDianHandler(this);

    LinearLayout headerLayout;
    XRecyclerView recyclerView;

    LinearLayout noDataLayout;

    TextView headerTipText;

    LinearLayout loadMoreLayout;
    SiDianListAdapter adapter;
    // Also decides where paging ends: a page with fewer items than this sets hasMore to false.
    int pageSize = 10;
    // Pages start at 1. A failed load-more steps this back by one, so the next load-more asks for
    // the same page.
    int pageIndex = 1;
    // 1 is the normal state, 2 a pull to refresh or load more, and 3 follows a failure with code
    // -1. showLoading and showContent act only at 1, and showError only at 3.
    int loadState = 1;
    // Set after each successful page from its size. It is true while the last page came back full.
    boolean hasMore = true;
    // True while the list shows only cached items. While it is set, loadPage does not show the
    // loading dialog. The first successful refresh appends its page to those items instead of
    // replacing them, then clears this flag.
    boolean showingLocal = false;
    // Holds the ids of the cached items, each followed by a comma, such as "5,9,". loadPage strips
    // the last comma before sending.
    String commentIds = "";
    // Reply target for sendComment. It must be set before a send, because its userId and content
    // are read there.
    SiDianVo pendingComment;

    private void setupViews() {
        this.localDataManager = new CommentDao(getActivity());
        // Screen height in pixels. For a 1920-pixel display the threshold below becomes 640.
        this.screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        this.keyboardThreshold = this.screenHeight / 3;
        // The cached items become the adapter's starting list before any network call is made.
        this.items = this.localDataManager.loadSiDianList();
        this.adapter = new SiDianListAdapter(this.items, getActivity(), this.handler);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.add_diandian, null);
        // The header spans the width, is 40dp high, and is centred.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40.0f));
        lp1.gravity = Gravity.CENTER;
        headerView.setLayoutParams(lp1);
        this.headerLayout = (LinearLayout) headerView.findViewById(R.id.layout01);
        this.headerTipText = (TextView) headerView.findViewById(R.id.layout02);
        this.loadMoreLayout = (LinearLayout) headerView.findViewById(R.id.layout03);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setRefreshProgressStyle(22);
        this.recyclerView.setLoadingMoreProgressStyle(25);
        this.recyclerView.setArrowImageView(R.mipmap.arrow_down);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addHeaderView(headerView);
        this.recyclerView.setLoadingListener(new SiDianRefreshListener(this));
        this.loadMoreLayout.setOnClickListener(new SiDianRefreshClickListener(this));
        // Each cached id is followed by a comma, so items 5 and 9 give "5,9,".
        for (int i = 0; i < this.items.size(); i++) {
            this.commentIds += this.items.get(i).id + ",";
        }
        // An empty cache shows the header and fetches page 1 right away. Otherwise the cached rows
        // stay, the load-more row is shown and the store is cleared, and fetching is left to the
        // listeners set above.
        if (this.localDataManager.getSiDianCount() == 0) {
            this.headerTipText.setVisibility(View.GONE);
            this.headerLayout.setVisibility(View.VISIBLE);
            this.loadMoreLayout.setVisibility(View.GONE);
            this.showingLocal = false;
            loadPage(false);
        } else {
            this.headerTipText.setVisibility(View.GONE);
            this.headerLayout.setVisibility(View.GONE);
            this.loadMoreLayout.setVisibility(View.VISIBLE);
            this.localDataManager.clearSiDian();
            this.showingLocal = true;
        }
        this.sendButton.setOnClickListener(new SiDianSendClickListener(this));
        this.retryButton.setOnClickListener(new SiDianTabClickListener(this));
        loadComments();
    }

    // Does nothing unless loadState is 1. After a -1 failure the retry button sets it back to 1
    // first.
    private void showLoading() {
        if (this.loadState == 1) {
            this.loadingDialog.show();
            this.recyclerView.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.GONE);
        }
    }

    // Dismisses the dialog and shows the list, but only in state 1. After a -1 failure the error
    // layout therefore stays on screen.
    final void showContent() {
        if (this.loadState == 1) {
            this.loadingDialog.dismiss();
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Acts only in state 3, which onFailures sets for code -1. It hides the list and shows the
    // error layout with its retry button.
    final void showError() {
        if (this.loadState == 3) {
            this.loadingDialog.dismiss();
            this.recyclerView.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);
        }
    }


    public void loadComments() {
        ButterflyApi.loadUnreadCount(new HttpAppArrayCallBcak<Object>(Object.class, getActivity()) {


            @Override
            public void onFailures(int code, String message) {

            }

            @Override
            public void onSuccess(Object unreadVo) {

            }

        });
    }

    /**
     * 发送私点消息
     *
     * @param content
     */
    public void sendComment(String content) {
        // The reply goes to pendingComment's user and carries its content along with the typed
        // text. Both outcomes only show a toast, and the list is not reloaded.
        ButterflyApi.replyToPost(content, this.pendingComment.userId, this.pendingComment.content, new HttpAppObjectCallBcak<Object>(Object.class, getActivity(), "正在发送私点消息") {
            @Override
            public void onFailures(int code, String message) {
                ToastUtils.showToastMessage(SiDianFragment.this.getActivity(), message);
            }

            @Override
            public void onSuccess(Object baseVo) {
                ToastUtils.showToastMessage(SiDianFragment.this.getActivity(), "私点成功");
            }
        });
    }

    // Fetches page pageIndex of size pageSize. isLoadMore decides between append and replace on
    // success, and which list indicator onFinish stops.
    public void loadPage(final boolean isLoadMore) {
        // While cached rows are shown the list stays visible, so no loading dialog covers it.
        if (!this.showingLocal) {
            showLoading();
        }
        // The id list is sent without its trailing comma, so "5,9," becomes "5,9". With no cached
        // ids an empty string is sent.
        ButterflyApi.loadUnreadPosts(this.pageIndex, this.pageSize, this.commentIds.equals("") ? "" : this.commentIds.substring(0, this.commentIds.length() - 1), new HttpAppArrayCallBcak<SiDianListVo>(SiDianListVo.class, getActivity()) {


            @Override
            public void onFailures(int code, String message) {
                ToastUtils.showToastMessage(SiDianFragment.this.getActivity(), message);
                if (isLoadMore) {
                    // Steps the page back so that a retried load-more asks for the same page.
                    SiDianFragment.this.pageIndex--;
                }
                // Only code -1 leads to the error layout. Other failures keep the current list.
                if (code == -1) {
                    SiDianFragment.this.loadState = 3;
                    SiDianFragment.this.showError();
                }
                // In the -1 case the state is now 3, so this call does nothing. For other codes it
                // dismisses the dialog and shows the list.
                SiDianFragment.this.showContent();
            }



            @Override
            public void onFinish() {
                super.onFinish();
                // Stops whichever indicator matches this request: load-more for appends,
                // pull-to-refresh otherwise.
                if (isLoadMore) {
                    SiDianFragment.this.recyclerView.loadMoreComplete();
                } else {
                    SiDianFragment.this.recyclerView.refreshComplete();
                }

            }

            @Override
            public void onSuccess(SiDianListVo baseVo) {
                // A load-more appends. The first fetch after cached rows appends to them once and
                // clears showingLocal. Any other refresh replaces the whole list.
                if (isLoadMore) {
                    SiDianFragment.this.adapter.addItems(baseVo.data);
                } else if (SiDianFragment.this.showingLocal) {
                    SiDianFragment.this.adapter.addItems(baseVo.data);
                    SiDianFragment.this.showingLocal = false;
                } else {
                    SiDianFragment.this.adapter.setItems(baseVo.data);
                }
                // A short page ends paging. With pageSize 10, a page of 7 items sets hasMore to
                // false and shows the end tip, while a page of 10 keeps the header shown.
                if (baseVo.data.size() < SiDianFragment.this.pageSize) {
                    SiDianFragment.this.hasMore = false;
                    SiDianFragment.this.headerLayout.setVisibility(View.GONE);
                    SiDianFragment.this.headerTipText.setVisibility(View.VISIBLE);
                    SiDianFragment.this.loadMoreLayout.setVisibility(View.GONE);
                } else {
                    SiDianFragment.this.hasMore = true;
                    SiDianFragment.this.headerTipText.setVisibility(View.GONE);
                    SiDianFragment.this.headerLayout.setVisibility(View.VISIBLE);
                    SiDianFragment.this.loadMoreLayout.setVisibility(View.GONE);
                    SiDianFragment.this.recyclerView.loadMoreComplete();
                }
                SiDianFragment.this.showContent();
                // An empty first page swaps the list for the no-data layout. An empty load-more
                // keeps the rows already shown.
                if (baseVo.data.size() <= 0 && !isLoadMore) {
                    SiDianFragment.this.loadingDialog.dismiss();
                    SiDianFragment.this.recyclerView.setVisibility(View.GONE);
                    SiDianFragment.this.noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showCommentInput() {
        this.commentLayout.setVisibility(View.VISIBLE);
        // Focus first, then toggle the keyboard open if it is hidden.
        this.commentEdit.requestFocus();
        ((InputMethodManager) this.commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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
        // loadingDialog has to exist before setupViews runs, because its first loadPage may show
        // it.
        this.loadingDialog = new LoadingDialog2(getActivity());
        Fresco.initialize(getActivity());
        this.rootView = inflater.inflate(R.layout.fragment_diandian, container, false);
        this.recyclerView = (XRecyclerView) this.rootView.findViewById(R.id.recyclerview_diandian);
        this.commentEdit = (EditText) this.rootView.findViewById(R.id.edit_pl_content);
        this.commentLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_02);
        this.postLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_post);
        this.sendButton = (TextView) this.rootView.findViewById(R.id.btn_fs);
        this.errorLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_error);
        this.retryButton = (Button) this.rootView.findViewById(R.id.btn_again_loading);
        this.noDataLayout = (LinearLayout) this.rootView.findViewById(R.id.layout_nodata);
        // Runs after every view is found, because setupViews and the first loadPage use them.
        setupViews();
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // postLayout's size changes drive onLayoutChange.
        this.postLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The layout grew by more than a third of the screen: the keyboard was closed, so hide the input bar
        if ((oldBottom == 0 || bottom == 0 || oldBottom - bottom <= this.keyboardThreshold) && oldBottom != 0 && bottom != 0 && bottom - oldBottom > this.keyboardThreshold) {
            this.commentLayout.setVisibility(View.GONE);
        }
    }
}
