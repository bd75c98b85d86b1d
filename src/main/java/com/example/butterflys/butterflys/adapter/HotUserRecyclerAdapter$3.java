package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for the follow request on a ranked user. On success that row is marked as followed.
 */
class HotUserRecyclerAdapter$3 extends HttpAppObjectCallBcak<Object> {
    final RankAdapter this$0;
    final int val$position;

    HotUserRecyclerAdapter$3(RankAdapter rankAdapter, Class cls, Activity activity, int i) {
        super(cls, activity);
        this.this$0 = rankAdapter;
        this.val$position = i;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showToastMessage(this.this$0.activity, "关注成功");
        // Sets the flag in place instead of reloading. Here 1 means followed;
        // HotUserRecyclerAdapter$4 writes 0 for unfollowed.
        this.this$0.items.get(this.val$position).gzUser = 1;
        this.this$0.notifyDataSetChanged();
    }
}
