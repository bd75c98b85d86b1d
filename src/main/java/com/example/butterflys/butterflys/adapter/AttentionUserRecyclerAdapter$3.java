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

    AttentionUserRecyclerAdapter$3(AttentionUserAdapter attentionUserAdapter, Class cls, Activity activity, int i) {
        super(cls, activity);
        this.this$0 = attentionUserAdapter;
        this.val$position = i;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToastMessage(this.this$0.activity, "取消关注成功");
        // Removes by the index captured when the request was sent, so the list must not have
        // shifted in the meantime.
        this.this$0.users.remove(this.val$position);
        this.this$0.notifyDataSetChanged();
    }
}
