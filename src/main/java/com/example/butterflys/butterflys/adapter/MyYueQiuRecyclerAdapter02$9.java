package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for cancelling an item. It holds no item reference.
 */
class MyYueQiuRecyclerAdapter02$9 extends HttpAppObjectCallBcak<Object> {
    final YueqiuListAdapter this$0;

    MyYueQiuRecyclerAdapter02$9(YueqiuListAdapter yueqiuListAdapter, Class cls, Activity activity, String str) {
        super(cls, activity, str);
        this.this$0 = yueqiuListAdapter;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$0.activity, "已取消该约球");
        // Nothing is removed here; only a toast and a redraw of the current items.
        this.this$0.notifyDataSetChanged();
    }
}
