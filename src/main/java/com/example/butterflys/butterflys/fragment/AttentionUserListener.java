/*
 * Drives paging for an AttentionUserFragment list by writing its fields directly: refresh resets
 * page to 1, load-more advances page only while hasMore is set, and both set state to 2 before
 * calling loadData with false or true.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class AttentionUserListener implements XRecyclerView.XRecyclerViewLoadListener {
    final AttentionUserFragment fragment;

    AttentionUserListener(AttentionUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.state = 2;
        fragment.loadData(false);
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasMore) {
            fragment.page++;
            fragment.state = 2;
            fragment.loadData(true);
        }
    }
}
