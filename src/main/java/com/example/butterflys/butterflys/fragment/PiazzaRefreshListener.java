/*
 * Forwards XRecyclerView callbacks to PiazzaFragment's paged list. Refresh sets page to 1,
 * reloads, and fetches the banner only while bannerData is still null. Load-more advances page
 * while hasMore is true.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class PiazzaRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final PiazzaFragment fragment;

    PiazzaRefreshListener(PiazzaFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        //刷新
        fragment.page=1;
        // The list reload starts before the banner check, so a refresh requests the list whether
        // or not banner data exists.
        fragment.loadData(false);
        //更新banner
        if(fragment.bannerData==null){
            fragment.loadBanner();
        }
    }

    @Override
    public void onLoadMore() {//加载更多
        if(fragment.hasMore){
            fragment.page++;
            fragment.loadData(true);
        }
    }
}
