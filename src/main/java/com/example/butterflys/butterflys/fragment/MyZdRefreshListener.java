/*
 * Forwards XRecyclerView callbacks to MyZdFragment. Refresh sets page to 1 and calls
 * loadData(false). Load-more, only while hasMore is true, increments page and calls
 * loadData(true).
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MyZdRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final MyZdFragment fragment;

    MyZdRefreshListener(MyZdFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page=1;
        fragment.loadData(false);
    }

    @Override
    public void onLoadMore() {
        if(fragment.hasMore){
            fragment.page++;
            fragment.loadData(true);
        }
    }
}
