/*
 * Forwards XRecyclerView callbacks to ZdFragment. Refresh sets pageIndex to 1 and calls
 * loadData(false). Load-more, only while hasMore is true, increments pageIndex and calls
 * loadData(true).
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class ZdRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final ZdFragment fragment;

    ZdRefreshListener(ZdFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex=1;
        fragment.loadData(false);
    }

    @Override
    public void onLoadMore() {
        if(fragment.hasMore){
            fragment.pageIndex++;
            fragment.loadData(true);
        }
    }
}
