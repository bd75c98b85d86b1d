/*
 * Paging for MyEventActivity's list. Refresh restarts at page 1 with httpGridview(false).
 * Load-more runs only while isLoadMore, then bumps pageNow and calls httpGridview(true). Both mark
 * loading as 2.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MyEventRefreshListener implements XRecyclerView.LoadingListener {
    final MyEventActivity activity;

    MyEventRefreshListener(MyEventActivity activity) {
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
        // Page 1 becomes page 2, and so on; the guard above stops requests past the last page.
        activity.pageNow++;
        activity.loading = 2;
        activity.httpGridview(true);
    }
}
