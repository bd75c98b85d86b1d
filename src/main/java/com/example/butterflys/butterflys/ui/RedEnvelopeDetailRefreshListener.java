/*
 * Drives paging for the red envelope detail list: refresh resets pageNow to 1 and calls
 * http(false), while load-more advances pageNow and calls http(true), both setting loading to 2.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class RedEnvelopeDetailRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {
    final ARedEnvelopeDetailActivity activity;

    RedEnvelopeDetailRefreshListener(ARedEnvelopeDetailActivity activity) {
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
        // Load-more does nothing while isLoadMore is false, so pageNow stays put.
        if (activity.isLoadMore) {
            activity.pageNow++;
            activity.loading = 2;
            activity.http(true);
        }
    }
}
