package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for the follow request on a circle row. On success gz_status becomes 1 for that row.
 */
class MainTabListRecyclerAdapter02$4 extends HttpAppArrayCallBcak<Object> {
    final CircleListAdapter this$0;
    final int val$position;
    private final Object val$circle;

    MainTabListRecyclerAdapter02$4(CircleListAdapter circleListAdapter, Class cls, Activity activity, String str, int i) {
        super(cls, activity, str);
        this.this$0 = circleListAdapter;
        this.val$position = i;
        this.val$circle = circleListAdapter.circles.get(i);
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$0.activity, "关注成功");
        // Updates the circle captured when the request was made, wherever it now sits in the list.
        int index = this.this$0.circles.indexOf(this.val$circle);
        if (index >= 0) {
            this.this$0.circles.get(index).gz_status = 1;
            this.this$0.notifyDataSetChanged();
        }
    }
}
