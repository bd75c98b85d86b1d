/*
 * Paging for MyNewsActivity. Refresh sets pageNow to 1 and calls http(false). Load-more, allowed
 * only while isLoadMore is true, increments pageNow and calls http(true). Each path sets loading
 * to 2 before the request.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MyNewsRefreshListener implements XRecyclerView.LoadingListener {
    final MyNewsActivity activity;

    MyNewsRefreshListener(MyNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNow = 1;
        activity.loading = 2;
        activity.http(false);
    }

    @Override
    public void onLoadMore() {
        if (!activity.isLoadMore) {
            return;
        }
        // For example, after page 2 the next load asks for page 3.
        activity.pageNow++;
        activity.loading = 2;
        activity.http(true);
    }
}
