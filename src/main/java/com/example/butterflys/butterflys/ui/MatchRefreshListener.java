/*
 * Pull-to-refresh and load-more for MatchActivity's XRecyclerView. Refresh resets pageNow to 1 and
 * calls httpGridview(false). Load-more runs only while isLoadMore, advances pageNow and calls
 * httpGridview(true). Both set loading to 2 first.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MatchRefreshListener implements XRecyclerView.LoadingListener {
    final MatchActivity activity;

    MatchRefreshListener(MatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNow = 1;
        activity.loading = 2;
        activity.httpGridview(false);
    }

    @Override
    public void onLoadMore() {
        if (!activity.isLoadMore) {
            return;
        }
        // For example, from page 3 the next request asks for page 4.
        activity.pageNow++;
        activity.loading = 2;
        activity.httpGridview(true);
    }
}
