/*
 * Pages MainTabOne03's list through one of two loaders chosen by userType: 0 uses loadPageList and
 * 1 uses loadUserList, with false for refresh and true for load-more.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MainTabOne03RefreshListener implements XRecyclerView.XRecyclerViewLoadListener {
    final MainTabOne03 tab;

    MainTabOne03RefreshListener(MainTabOne03 tab) {
        this.tab = tab;
    }

    @Override
    public void onRefresh() {
        tab.pageIndex = 1;
        tab.state = 2;
        if (tab.userType == 0) {
            tab.loadPageList(false);
        } else if (tab.userType == 1) {
            tab.loadUserList(false);
        }
    }

    @Override
    public void onLoadMore() {

        // Load-more is skipped once hasMore is false; otherwise pageIndex steps up, e.g. 1 to 2,
        // before the loader is chosen.
        if (tab.hasMore) {
            tab.pageIndex++;
            tab.state = 2;
            if (tab.userType == 0) {
                tab.loadPageList(true);
            } else if (tab.userType == 1) {
                tab.loadUserList(true);
            }
        }
    }
}
