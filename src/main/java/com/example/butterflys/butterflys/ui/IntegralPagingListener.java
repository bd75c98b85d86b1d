/*
 * Drives paging of the integral list. A refresh resets pageNow to 1 and reloads with false, and
 * load-more advances pageNow and requests with true.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class IntegralPagingListener implements XRecyclerView.XRecyclerViewLoadListener{

    final UserIntegralActivity activity;

    IntegralPagingListener (UserIntegralActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNow = 1;
        activity.HttpIntegral(false);
    }

    @Override
    public void onLoadMore() {
        // The page only advances while isLoadMore is set; for example, page 2 becomes 3 just
        // before the request.
        if (activity.isLoadMore) {
            activity.pageNow++;
            activity.HttpIntegral(true);
        }
    }
}
