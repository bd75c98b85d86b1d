package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Sign-in callback created inside the location listener. The adapter is reached through owner, and
 * the item through yue.
 */
class MyYueQiuRecyclerAdapter02$7$1 extends HttpAppObjectCallBcak<Object> {
    final LocationCheckListener this$1;

    MyYueQiuRecyclerAdapter02$7$1(LocationCheckListener locationCheckListener, Class cls, Activity activity, String str) {
        super(cls, activity, str);
        this.this$1 = locationCheckListener;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$1.owner.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$1.owner.activity, "签到成功");
        // The redraw runs before callUpdateStatus receives the listener's yue.
        this.this$1.owner.notifyDataSetChanged();
        YueqiuListAdapter.callUpdateStatus(this.this$1.owner, this.this$1.yue);
    }
}
