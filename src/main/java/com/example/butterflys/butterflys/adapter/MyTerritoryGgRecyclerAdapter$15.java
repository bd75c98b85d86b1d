package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for a request on a topic row. Success shows no toast and only resets the status.
 */
class MyTerritoryGgRecyclerAdapter$15 extends HttpAppObjectCallBcak<Object> {
    final StickTerritoryAdapter this$0;
    final int val$position;

    MyTerritoryGgRecyclerAdapter$15(StickTerritoryAdapter stickTerritoryAdapter, Class cls, Activity activity, String topicId, int i) {
        super(cls, activity, topicId);
        this.this$0 = stickTerritoryAdapter;
        this.val$position = i;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object object) {
        // Sets status to 0 on the nested newTopicPojo of the row at the captured index, then
        // redraws.
        this.this$0.items.get(this.val$position).newTopicPojo.status = 0;
        this.this$0.notifyDataSetChanged();
    }
}
