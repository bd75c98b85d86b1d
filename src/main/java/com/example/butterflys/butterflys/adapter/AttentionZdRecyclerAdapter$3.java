package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for the unfollow request on one circle row. Success drops that row from selectQuanList;
 * failure only shows the server's message.
 */
class AttentionZdRecyclerAdapter$3 extends HttpAppArrayCallBcak<Object> {
    final AttentionZdAdapter this$0;
    final int val$position;
    private final Object val$item;

    AttentionZdRecyclerAdapter$3(AttentionZdAdapter attentionZdAdapter, Class cls, Activity activity, String str, int i) {
        super(cls, activity, str);
        this.this$0 = attentionZdAdapter;
        this.val$position = i;
        this.val$item = attentionZdAdapter.selectQuanList.get(i);
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$0.activity, "已取消关注");
        // Removes the row captured when the request was made, so later shifts in selectQuanList
        // do not affect which row is dropped.
        this.this$0.selectQuanList.remove(this.val$item);
        this.this$0.notifyDataSetChanged();
    }
}
