/*
 * Forwards XRecyclerView callbacks to TeamMateFragment. Refresh sets pageIndex to 1 and calls
 * loadPage(false). Load-more, only while hasMore is true, increments pageIndex and calls
 * loadPage(true).
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class TeamMateRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final TeamMateFragment fragment;

    TeamMateRefreshListener(TeamMateFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.loadPage(false);
    }

    @Override
    public void onLoadMore() {
        if(fragment.hasMore){
            fragment.pageIndex++;
            fragment.loadPage(true);
        }
    }
}
