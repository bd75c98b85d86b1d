/*
 * Paging for MyPointsListActivity. Refresh resets pageNow to 1 and calls Http(false). Load-more is
 * skipped unless isLoadMore, and otherwise advances pageNow and calls Http(true). Both set loading
 * to 2.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MyPointsRefreshListener implements XRecyclerView.LoadingListener {
    final MyPointsListActivity activity;

    MyPointsRefreshListener(MyPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNow = 1;
        activity.loading = 2;
        activity.Http(false);
    }

    @Override
    public void onLoadMore() {
        if (!activity.isLoadMore) {
            return;
        }
        // For example, pageNow 4 becomes 5 before the request is sent.
        activity.pageNow++;
        activity.loading = 2;
        activity.Http(true);
    }
}
