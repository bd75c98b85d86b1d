package com.example.butterflys.butterflys.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * RecyclerView with pull-to-refresh and load-more.
 * <p>
 * The rows are, in order: the refresh header (while pull-refresh is enabled), the views given to
 * addHeaderView, the adapter's items, and one foot view. Pulling down at the top opens the refresh
 * header; letting go once it is fully open calls {@link LoadingListener#onRefresh()} and keeps it
 * open until refreshComplete. Stopping a scroll with the last row on screen calls
 * {@link LoadingListener#onLoadMore()}, and no further call is made until loadMoreComplete or a
 * new refresh.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    /**
     * Header i added by addHeaderView has the view type TYPE_HEADER_BASE - i. The adapters' own
     * types are 0 or more.
     */
    private static final int TYPE_HEADER_BASE = -100;
    /**
     * The refresh header opens by half the distance the finger moves.
     */
    private static final float DRAG_RATE = 2f;

    /**
     * Read by XRecyclerDataObserver. No screen sets an empty view, so it stays null.
     */
    View emptyView;
    /**
     * Whether the foot view row is present. No screen turns it off.
     */
    boolean loadingMoreEnabled = true;
    boolean pullRefreshEnabled = true;
    WrapAdapter wrapAdapter;

    private final XRecyclerDataObserver dataObserver = new XRecyclerDataObserver(this);
    private final ArrayList<View> headerViews = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar refreshProgress;
    /**
     * Height of the fully open refresh header, 60dp.
     */
    private final int refreshHeight;
    /**
     * Shows "正在加载..." while more is loading and "没有更多了" after setNoMore(true). It is the
     * foot view until addFootView replaces it.
     */
    private final TextView defaultFooter;
    private View footView;
    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    /**
     * Raw y of the last touch event seen, or -1 between gestures.
     */
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        refreshHeight = (int) (60 * density + 0.5f);

        arrowView = new ImageView(context);
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(View.GONE);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.addView(arrowView);
        refreshHeader.addView(refreshProgress);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        int padding = (int) (10 * density + 0.5f);
        defaultFooter = new TextView(context);
        defaultFooter.setGravity(Gravity.CENTER);
        defaultFooter.setPadding(0, padding, 0, padding);
        defaultFooter.setVisibility(View.GONE);
        defaultFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footView = defaultFooter;
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The same callbacks as {@link LoadingListener}, under the name some screens implement.
     */
    public interface XRecyclerViewLoadListener extends LoadingListener {
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * The refresh header has one plain progress bar, so the style number picks nothing.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The loading row has no progress animation, so the style number picks nothing.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * 设置下拉箭头图片
     */
    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    /**
     * Adds a view after the refresh header and any earlier headers.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes view the foot view, in place of the built-in loading row. The screen then shows its
     * own loading and end texts in it.
     */
    public void addFootView(View view) {
        footView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turning it off removes the refresh header row, so pulling down does nothing.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With noMore set, reaching the last row no longer calls onLoadMore. A new refresh clears it.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingData = false;
        updateDefaultFooter();
    }

    /**
     * 下拉刷新结束，收起刷新头
     */
    public void refreshComplete() {
        refreshing = false;
        setRefreshHeaderHeight(0);
        arrowView.setVisibility(View.VISIBLE);
        refreshProgress.setVisibility(View.GONE);
    }

    /**
     * 加载更多结束，允许下一次加载
     */
    public void loadMoreComplete() {
        loadingData = false;
        updateDefaultFooter();
    }

    /**
     * The adapter is shown inside a WrapAdapter that adds the header and foot rows. Its changes
     * reach the wrapper through XRecyclerDataObserver.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    int height = Math.max(0, (int) (refreshHeader.getLayoutParams().height + deltaY / DRAG_RATE));
                    setRefreshHeaderHeight(height);
                    // While the header is open the move only resizes it; the rows do not scroll.
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && refreshHeader.getLayoutParams().height > 0) {
                    if (refreshHeader.getLayoutParams().height >= refreshHeight && loadingListener != null) {
                        startRefresh();
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingData || noMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        if (lastChild != null && getChildAdapterPosition(lastChild) == layoutManager.getItemCount() - 1) {
            loadingData = true;
            updateDefaultFooter();
            loadingListener.onLoadMore();
        }
    }

    /**
     * Whether the list is scrolled to its top. The closed refresh header has no height, so the
     * first row laid out may be the one after it.
     */
    private boolean isOnTop() {
        View firstChild = getLayoutManager().getChildAt(0);
        return firstChild == null
                || (getChildAdapterPosition(firstChild) <= 1 && firstChild.getTop() >= getPaddingTop());
    }

    /**
     * A refresh starts the list again, so a pending load-more and an earlier no-more end.
     */
    private void startRefresh() {
        refreshing = true;
        loadingData = false;
        noMore = false;
        updateDefaultFooter();
        setRefreshHeaderHeight(refreshHeight);
        arrowView.setVisibility(View.GONE);
        refreshProgress.setVisibility(View.VISIBLE);
        loadingListener.onRefresh();
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        params.height = height;
        refreshHeader.setLayoutParams(params);
    }

    private void updateDefaultFooter() {
        if (loadingData) {
            defaultFooter.setText("正在加载...");
            defaultFooter.setVisibility(View.VISIBLE);
        } else if (noMore) {
            defaultFooter.setText("没有更多了");
            defaultFooter.setVisibility(View.VISIBLE);
        } else {
            defaultFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a header or foot row, which needs no binding.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Puts the header rows before the adapter's items and the foot row after them. The adapter
     * sees its own positions, without the header rows.
     */
    class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter adapter;

        WrapAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new ItemChangeObserver());
        }

        int getHeadersCount() {
            return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
        }

        boolean isHeader(int position) {
            return position < getHeadersCount();
        }

        boolean isFooter(int position) {
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled && position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                return TYPE_HEADER_BASE - (position - (pullRefreshEnabled ? 1 : 0));
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - getHeadersCount());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(footView);
            }
            if (viewType <= TYPE_HEADER_BASE) {
                return new SimpleViewHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!isHeader(position) && !isFooter(position)) {
                adapter.onBindViewHolder(holder, position - getHeadersCount());
            }
        }

        /**
         * In a grid the header and foot rows take the whole width.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager));
            }
        }

        /**
         * Passes the adapter's notifyItemChanged on, moved down past the header rows.
         */
        private class ItemChangeObserver extends RecyclerView.AdapterDataObserver {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }
        }
    }
}
