/*
 * Forwards XRecyclerView refresh and load-more callbacks to AttentionZdFragment. Refresh resets
 * page to 1, load-more advances it by one, and both set state to 2 before calling loadData.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class AttentionZdRefreshListener implements XRecyclerView.XRecyclerViewLoadListener {

    final AttentionZdFragment fragment;

    AttentionZdRefreshListener(AttentionZdFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        //刷新
        fragment.page=1;
        fragment.state = 2;
        fragment.loadData(false);
    }

    @Override
    public void onLoadMore() {//加载更多
        // With hasMore false the callback does nothing, so page stays put and no request starts.
        if(fragment.hasMore){
            fragment.page++;
            fragment.state = 2;
            fragment.loadData(true);
        }
    }
}
