package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for a request on a topic row in topics. Success shows no toast and resets the status.
 */
class MyTerritoryRecyclerAdapter$15 extends HttpAppObjectCallBcak<Object> {
    final MyTerritoryRecyclerAdapter this$0;
    final int val$position;

    MyTerritoryRecyclerAdapter$15(MyTerritoryRecyclerAdapter myTerritoryRecyclerAdapter, Class cls, Activity activity, String str, int i) {
        super(cls, activity, str);
        this.this$0 = myTerritoryRecyclerAdapter;
        this.val$position = i;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object object) {
        // Sets status 0 on the nested newTopicPojo at the captured index, then redraws the list.
        this.this$0.topics.get(this.val$position).newTopicPojo.status = 0;
        this.this$0.notifyDataSetChanged();
    }
}
