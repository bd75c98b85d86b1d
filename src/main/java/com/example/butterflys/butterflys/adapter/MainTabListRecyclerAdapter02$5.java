package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for the unfollow request on a circle row, the counterpart of
 * MainTabListRecyclerAdapter02$4.
 */
class MainTabListRecyclerAdapter02$5 extends HttpAppArrayCallBcak<Object> {
    final CircleListAdapter this$0;
    final int val$position;

    MainTabListRecyclerAdapter02$5(CircleListAdapter circleListAdapter, Class cls, Activity activity, String str, int i) {
        super(cls, activity, str);
        this.this$0 = circleListAdapter;
        this.val$position = i;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$0.activity, "已取消关注");
        // The row stays in circles with gz_status 0. Only its follow state changes, through the
        // captured index.
        this.this$0.circles.get(this.val$position).gz_status = 0;
        this.this$0.notifyDataSetChanged();
    }
}
