/*
 * Pull-to-refresh listener for HotUserFragment that calls requestRanking on refresh.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class HotUserRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final HotUserFragment fragment;

    HotUserRefreshListener(HotUserFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        //刷新
        fragment.requestRanking();
    }

    /**
     * Empty body: load-more gestures on this list start no request.
     */
    @Override
    public void onLoadMore() {
    }
}
