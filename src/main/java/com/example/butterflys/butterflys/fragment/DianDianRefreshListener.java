/*
 * Forwards XRecyclerView refresh and load-more callbacks to DianDianFragment. While fromDraft is
 * set, each callback only ends the widget's spinner and sends no request. Otherwise refresh
 * empties postIds, sets page to 1 and state to 2, and load-more advances page.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class DianDianRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final DianDianFragment fragment;

    DianDianRefreshListener(DianDianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.fromDraft) {
            //直接结束刷新
            fragment.recyclerView.refreshComplete();
        } else {
            // postIds is emptied only on refresh. Load-more keeps it, so page 3 follows page 2
            // with the same postIds.
            fragment.postIds = "";
            fragment.page = 1;
            fragment.state = 2;
            fragment.loadData(false);
        }
    }

    @Override
    public void onLoadMore() {
        // hasMore is checked before fromDraft, so when hasMore is false even the draft case
        // returns without calling loadMoreComplete.
        if(fragment.hasMore){
            if (fragment.fromDraft) {
                //直接结束加载
                fragment.recyclerView.loadMoreComplete();
            } else {
                fragment.page++;
                fragment.state = 2;
                fragment.loadData(true);
            }
        }
    }
}
