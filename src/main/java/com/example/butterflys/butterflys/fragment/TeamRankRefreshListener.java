/*
 * Forwards XRecyclerView callbacks to TeamRankFragment. Refresh sets pageIndex to 1 and calls
 * loadRanking(false). Load-more increments pageIndex and calls loadRanking(true), only when
 * hasMore is true.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class TeamRankRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final TeamRankFragment fragment;

    TeamRankRefreshListener(TeamRankFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        //刷新
        fragment.pageIndex=1;
        fragment.loadRanking(false);
    }

    @Override
    public void onLoadMore() {//加载更多
        if(fragment.hasMore){
            fragment.pageIndex++;
            fragment.loadRanking(true);
        }
    }
}
