/*
 * Runs when friend data is ready: it sorts the activity's SourceDateList a-z with its
 * pinyinComparator, binds a fresh FriendListAdapter2 over that list to sortListView, and dismisses
 * appDialog.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.adapter.FriendListAdapter2;

import java.util.Collections;

class FriendListHandler extends Handler {
    final FriendListActivity activity;

    FriendListHandler(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message's fields are ignored, so any message posted here triggers the same re-sort
        // and rebind.
        super.handleMessage(msg);
        // 根据a-z进行排序
        Collections.sort(activity.SourceDateList, activity.pinyinComparator);
        activity.adapter = new FriendListAdapter2(activity.aty, activity.SourceDateList);
        activity.sortListView.setAdapter(activity.adapter);
        activity.appDialog.dismiss();
    }
}
