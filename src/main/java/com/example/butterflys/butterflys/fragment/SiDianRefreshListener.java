/*
 * Forwards XRecyclerView refresh and load-more callbacks to SiDianFragment. While showingLocal is
 * set, each callback only ends the widget's spinner and sends no request. Otherwise refresh
 * empties commentIds, sets pageIndex to 1 and loadState to 2, and load-more advances pageIndex.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class SiDianRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final SiDianFragment fragment;

    SiDianRefreshListener(SiDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.showingLocal) {
            //直接结束刷新
            fragment.recyclerView.refreshComplete();
        } else {
            // commentIds is emptied only on refresh. Load-more keeps it, so page 3 follows page 2
            // with the same commentIds.
            fragment.commentIds = "";
            fragment.pageIndex = 1;
            fragment.loadState = 2;
            fragment.loadPage(false);
        }
    }

    @Override
    public void onLoadMore() {
        // hasMore is checked before showingLocal, so when hasMore is false even the local case
        // returns without calling loadMoreComplete.
        if(fragment.hasMore){
            if (fragment.showingLocal) {
                //直接结束加载
                fragment.recyclerView.loadMoreComplete();
            } else {
                fragment.pageIndex++;
                fragment.loadState = 2;
                fragment.loadPage(true);
            }
        }
    }
}
