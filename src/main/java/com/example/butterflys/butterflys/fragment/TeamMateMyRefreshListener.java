/*
 * Forwards XRecyclerView callbacks to TeamMateMyFragment. Refresh sets pageIndex to 1 and calls
 * loadPage(false). Load-more, only while hasMore is true, increments pageIndex and calls
 * loadPage(true).
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class TeamMateMyRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final TeamMateMyFragment fragment;

    TeamMateMyRefreshListener(TeamMateMyFragment fragment){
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
