/*
 * Pages MyYueQiuTab01's list: refresh resets pageIndex to 1, load-more advances it only while
 * hasMore holds, and both set state to 2 before calling loadPageList with false or true
 * respectively.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MyYueQiuRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {
    final MyYueQiuTab01 tab;

    MyYueQiuRefreshListener(MyYueQiuTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onRefresh() {
        tab.pageIndex = 1;
        tab.state = 2;
        tab.loadPageList(false);
    }

    @Override
    public void onLoadMore() {
        if (tab.hasMore) {
            tab.pageIndex++;
            tab.state = 2;
            tab.loadPageList(true);
        }
    }
}
