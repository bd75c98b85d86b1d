package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for the unfollow request on one user row. Success drops that row; failure only shows
 * the server's message.
 */
class AttentionUserRecyclerAdapter$3 extends HttpAppObjectCallBcak<Object> {
    final AttentionUserAdapter this$0;
    final int val$position;
    private final Object val$user;

    AttentionUserRecyclerAdapter$3(AttentionUserAdapter attentionUserAdapter, Class cls, Activity activity, int i) {
        super(cls, activity);
        this.this$0 = attentionUserAdapter;
        this.val$position = i;
        this.val$user = attentionUserAdapter.users.get(i);
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToastMessage(this.this$0.activity, "取消关注成功");
        // Removes the user captured when the request was sent, so earlier removals that shift the
        // list do not affect which row is dropped.
        this.this$0.users.remove(this.val$user);
        this.this$0.notifyDataSetChanged();
    }
}
