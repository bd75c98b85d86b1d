/*
 * Pull-to-refresh for the transfer member list: sets loading to 2 and then reloads the members of
 * the circle stored in MyQuanPrefs.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.widget.XRecyclerView;

class TransferListRefreshListener implements XRecyclerView.XRecyclerViewLoadListener{

    final TransferQuanActivity activity;

    TransferListRefreshListener(TransferQuanActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        // loading is written before the call, so it already reads 2 when QuanChengYuan runs.
        activity.loading = 2;
        activity.QuanChengYuan(MyQuanPrefs.getId());
    }

    @Override
    public void onLoadMore() {

    }

}
