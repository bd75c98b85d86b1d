/*
 * Pull-to-refresh for the circle join list: sets loading to 2 and then reloads through
 * httpApplicationjoinlist, the same call JoinListHandler makes on any message.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.XRecyclerView;

class UserListRefreshListener implements XRecyclerView.XRecyclerViewLoadListener{

    final QuanSettingUserListActivity activity;

    UserListRefreshListener(QuanSettingUserListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        activity.loading = 2;
        activity.httpApplicationjoinlist();
    }

    @Override
    public void onLoadMore() {

    }
}
