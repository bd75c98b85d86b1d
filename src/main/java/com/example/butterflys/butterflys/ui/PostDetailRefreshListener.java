/*
 * Pull-to-refresh listener that reloads the post detail. Loading more has no action.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class PostDetailRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {
    private final PostDetailActivity activity;

    PostDetailRefreshListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Both arguments are false for a refresh. Their meaning is defined by httpPostDetail.
        activity.httpPostDetail(false, false);
    }

    @Override
    public void onLoadMore() {

    }
}
