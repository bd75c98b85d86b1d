/*
 * Pages a MainTab04 list: refresh resets pageIndex to 1, load-more advances it only while hasMore
 * holds, and both set the tab's page field to 2 before calling loadData.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MainTab04RefreshListener implements XRecyclerView.XRecyclerViewLoadListener {
    final MainTab04 tab;

    MainTab04RefreshListener(MainTab04 tab) {
        this.tab = tab;
    }

    @Override
    public void onRefresh() {
        tab.pageIndex = 1;
        tab.page = 2;
        tab.loadData(false);
    }

    @Override
    public void onLoadMore() {
        if (tab.hasMore) {
            tab.pageIndex++;
            tab.page = 2;
            tab.loadData(true);
        }
    }
}
