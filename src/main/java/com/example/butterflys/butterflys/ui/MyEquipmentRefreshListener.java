/*
 * Refresh listener for MyEquipmentActivity's list: refresh sets loading to 2 and reloads through
 * HttpBdList, and load-more does nothing.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class MyEquipmentRefreshListener implements XRecyclerView.LoadingListener {
    final MyEquipmentActivity activity;

    MyEquipmentRefreshListener(MyEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = 2;
        activity.HttpBdList();
    }

    @Override
    public void onLoadMore() {
    }
}
