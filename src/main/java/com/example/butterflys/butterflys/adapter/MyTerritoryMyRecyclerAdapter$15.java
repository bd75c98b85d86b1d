package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for a request on a topic row. Success shows no toast and resets the nested status.
 */
class MyTerritoryMyRecyclerAdapter$15 extends HttpAppObjectCallBcak<Object> {
    final TerritoryAdapter this$0;
    final int val$position;

    MyTerritoryMyRecyclerAdapter$15(TerritoryAdapter territoryAdapter, Class cls, Activity activity, String str, int i) {
        super(cls, activity, str);
        this.this$0 = territoryAdapter;
        this.val$position = i;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object object) {
        // Writes status 0 through the captured index into items, so the list must keep its order
        // until the reply.
        this.this$0.items.get(this.val$position).newTopicPojo.status = 0;
        this.this$0.notifyDataSetChanged();
    }
}
