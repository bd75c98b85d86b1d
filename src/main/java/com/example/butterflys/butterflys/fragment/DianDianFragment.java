/*
 * Shows a paged list that starts with items cached locally through CommentDao, loads more from the
 * server, and has an input row for replying to one item. initView reads the cache into drafts,
 * builds the adapter on it and records the cached IDs in postIds. With an empty cache it requests
 * page one at once. Otherwise it shows the draft row, clears the cache and sets fromDraft, so the
 * next loadData appends to the cached items instead of replacing them. DianDianListCallback
 * applies list results and state gates the loading, list and error views, while onLayoutChange
 * hides the input row when the keyboard closes.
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
import com.example.butterflys.butterflys.adapter.DianDianRecyclerAdapter;
import com.example.butterflys.butterflys.base.BaseFragment;
import com.example.butterflys.butterflys.dao.CommentDao;
import com.example.butterflys.butterflys.dialog.LoadingDialog2;
import com.example.butterflys.butterflys.http.ButterflyApi;
import com.example.butterflys.butterflys.mob.DianDianListVo;
import com.example.butterflys.butterflys.mob.DianDianVo;
import com.example.butterflys.butterflys.mob.newTopicCommentVo;
import com.example.butterflys.butterflys.utils.DensityUtils;
import com.example.butterflys.butterflys.widget.FlowLayout;
import com.example.butterflys.butterflys.widget.XRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class DianDianFragment extends BaseFragment implements View.OnClickListener, View.OnLayoutChangeListener{

    XRecyclerView recyclerView;            //列表控件


    EditText inputEdit;              //输入框，回帖

    LinearLayout inputLayout;           //待回布局，回帖

    private LinearLayout postLayout;          //输入布局

    private TextView sendButton;                //发送按钮

    FlowLayout flowLayout;

    private LinearLayout errorLayout;

    private Button retryButton;

    //无数据，间隔影藏与显示
    LinearLayout emptyLayout;

    private View rootView;

    /**
     * Local store that initView reads once for the cached items and their count, and clears when
     * it held any.
     */
    private CommentDao cache;

    DianDianRecyclerAdapter adapter;   //列表适配器

    private List<DianDianVo> drafts = new ArrayList<DianDianVo>();  //本地缓存的数据
    private int screenHeight = 0;//屏幕高度
    /**
     * initView sets this to a third of the screen height; onLayoutChange treats a bottom-edge
     * change larger than this as the keyboard opening or closing.
     */
    private int threshold = 0;//键盘高度阀值

    LinearLayout headerLayout;         //加载中布局
    TextView headerText;
    LinearLayout draftLayout;

    int pageSize = 10;           //每页条数
    int page = 1;                //当前页码
    int state = 1;               //加载状态，1表示初次加载列表，只显示进度框，不显示列表，3表示加载失败状态
    boolean hasMore = true;      //上拉获取数据
    /**
     * True while the cached items are on screen and no list result has arrived yet. While it is
     * true, loadData skips the loading dialog, and DianDianListCallback appends the first result
     * instead of replacing the list and then clears this flag.
     */
    boolean fromDraft = false;
    DianDianVo replyTarget;      //回帖对象
    /**
     * Built in initView as each cached id followed by a comma; loadData sends it with the last
     * comma removed.
     */
    String postIds = "";         //列表中已有的帖子ID

    /**
     * Passed to the adapter when the adapter is built.
     */
    private Handler handler = new DianDianTagHandler(this);

    private void initView() {
        cache = new CommentDao(getActivity());
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Example: a display 1920 px tall gives 640, so the input row is hidden only after the
        // bottom edge moves down by more than 640 px.
        threshold = screenHeight / 3;//阀值设置为屏幕高度的1/3

        drafts = cache.loadDianDianList();  //本地缓存的数据
        // The adapter is built on the list just read, so cached items appear before any request.
        adapter = new DianDianRecyclerAdapter(drafts, getActivity(), handler);

        // The row is inflated with no parent, so it is sized here to full width and 40 dp. It
        // holds the loading row, the end text and the draft row.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.add_diandian, null);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40));
        headerParams.gravity = Gravity.CENTER;
        headerView.setLayoutParams(headerParams);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.layout01);
        headerText = (TextView) headerView.findViewById(R.id.layout02);
        draftLayout = (LinearLayout) headerView.findViewById(R.id.layout03);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setArrowImageView(R.mipmap.arrow_down);
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);

        recyclerView.setLoadingListener(new DianDianRefreshListener(this));
        draftLayout.setOnClickListener(new DianDianRefreshClickListener(this));

        // Example: cached ids 5 and 8 give "5,8,".
        for(int i = 0; i < drafts.size(); i++) {
            postIds += drafts.get(i).id + ",";
        }

        // With an empty cache, only the loading row shows and page one is requested now. Otherwise
        // only the draft row shows and the stored items are deleted, since they are already held
        // in drafts. In that case no list request is made here.
        if(cache.getDianDianCount() == 0) {
            headerText.setVisibility(View.GONE);
            headerLayout.setVisibility(View.VISIBLE);
            draftLayout.setVisibility(View.GONE);
            fromDraft = false;
            loadData(false);
        } else {
            headerText.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            draftLayout.setVisibility(View.VISIBLE);
            cache.clearDianDian();  //清空数据
            fromDraft = true;
        }

        sendButton.setOnClickListener(new DianDianSendClickListener(this));
        retryButton.setOnClickListener(new DianDianTabClickListener(this));

        // Runs in both cases; its callback ignores success and failure alike.
        loadTopics();
    }

    private void showLoading() {
        if (state == 1) {
            loadingDialog.show();
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        }
    }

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

    public void loadTopics() {
        ButterflyApi.loadNoticeCount(new DianDianTopicsCallback(this, Object.class,getActivity()));
    }

    /**
     * 发送回复
     */
    public void sendComment(String content) {
        // replyTarget must be set first, because its fields are read directly. The outcome only
        // shows up as a toast from DianDianCommentCallback.
        ButterflyApi.submitPostComment(getActivity(), String.valueOf(replyTarget.postId), replyTarget.comment_user_id, replyTarget.comment_user_name,
                content, 2, replyTarget.comment_user_circle_id, replyTarget.comment_user_circle_name, replyTarget.comment_content,
                String.valueOf(replyTarget.comment_user_id), new DianDianCommentCallback(this, newTopicCommentVo.class, getActivity()));
    }


    /**
     * 加载列表数据
     */
    public void loadData(boolean isLoadMore) {
        // While cached items are on screen the dialog would hide them, so it is skipped until the
        // first result arrives.
        if (!fromDraft) {
            showLoading();
        }
        // Strips the trailing comma, so "5,8," is sent as "5,8" and an empty string stays empty.
        ButterflyApi.loadReadedPostPage(page, pageSize, postIds.equals("") ? "" : postIds.substring(0, postIds.length() - 1), new DianDianListCallback(this, DianDianListVo.class,
                getActivity(), isLoadMore));

    }

    /**
     * 显示输入布局
     */
    public void showInput() {
        inputLayout.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it opens here only if it was
        // closed.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is created before initView, because initView's loadData call may show it.
        loadingDialog = new LoadingDialog2(getActivity());

        // Fresco has to be initialized before the layout and the adapter create any of its views.
        Fresco.initialize(getActivity());
        rootView = inflater.inflate(R.layout.fragment_diandian, container, false);

        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerview_diandian);

        inputEdit = (EditText) rootView.findViewById(R.id.edit_pl_content);
        inputLayout = (LinearLayout) rootView.findViewById(R.id.layout_02);
        postLayout = (LinearLayout) rootView.findViewById(R.id.layout_post);
        sendButton = (TextView) rootView.findViewById(R.id.btn_fs);
        flowLayout = (FlowLayout) rootView.findViewById(R.id.flowlayout);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.layout_error);
        retryButton = (Button) rootView.findViewById(R.id.btn_again_loading);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_nodata);


        initView();
        return rootView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && ((oldBottom - bottom) > threshold)) {

        } else if (oldBottom != 0 && bottom != 0 && ((bottom - oldBottom) > threshold)) {//关闭键盘
            // Example: with threshold 640, a bottom edge moving from 1100 to 1800 grows by 700 and
            // hides the input row. The zero checks skip layout passes where either value is 0.
            inputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume; the keyboard check in onLayoutChange runs only through this
        // listener.
        postLayout.addOnLayoutChangeListener(this);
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
