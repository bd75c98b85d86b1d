/*
 * Turns the XRecyclerView's pull-to-refresh and load-more gestures into paged requests on
 * CaiCaiActivity. It updates pageNow and sets loading to 2 before each http call.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class CaiCaiRecyclerListener implements XRecyclerView.XRecyclerViewLoadListener {
    final CaiCaiActivity activity;

    CaiCaiRecyclerListener(CaiCaiActivity caiCaiActivity) {
        this.activity = caiCaiActivity;
    }

    @Override
    public void onLoadMore() {
        // While isLoadMore is false pageNow stays put; otherwise, for example, page 3 becomes 4
        // and http(true) runs.
        if(this.activity.isLoadMore) {
            this.activity.pageNow++;
            this.activity.loading = 2;
            this.activity.http(true);
        }

    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and passes false to http.
        this.activity.pageNow = 1;
        this.activity.loading = 2;
        this.activity.http(false);
    }
}
