package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for the unfollow request on a ranked user, the counterpart of HotUserRecyclerAdapter$3.
 */
class HotUserRecyclerAdapter$4 extends HttpAppObjectCallBcak<Object> {
    final RankAdapter this$0;
    final int val$position;

    HotUserRecyclerAdapter$4(RankAdapter rankAdapter, Class cls, Activity activity, int i) {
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
        ToastUtils.showToastMessage(this.this$0.activity, "已取消关注");
        // Writes 0 in place through the captured index. The row stays in items, and only its
        // follow flag changes.
        this.this$0.items.get(this.val$position).gzUser = 0;
        this.this$0.notifyDataSetChanged();
    }
}
