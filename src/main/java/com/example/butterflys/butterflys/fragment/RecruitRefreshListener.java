/*
 * Forwards XRecyclerView callbacks to RecruitFragment. Refresh sets page to 1 and calls
 * loadData(false). Load-more increments page and calls loadData(true), only while hasMore is true.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class RecruitRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final RecruitFragment fragment;

    RecruitRefreshListener(RecruitFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        //刷新
        fragment.page=1;
        fragment.loadData(false);
    }

    @Override
    public void onLoadMore() {//加载更多
        if(fragment.hasMore){
            fragment.page++;
            fragment.loadData(true);
        }
    }
}
