package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for signing up to an item in yuebas. On success the item leaves this list.
 */
class MainTabOneRecyclerAdapter03$7 extends HttpAppObjectCallBcak<Object> {
    final YuebaListAdapter this$0;
    final int val$position;
    private final Object val$item;

    MainTabOneRecyclerAdapter03$7(YuebaListAdapter yuebaListAdapter, Class cls, Activity activity, String str, int i) {
        super(cls, activity, str);
        this.this$0 = yuebaListAdapter;
        this.val$position = i;
        this.val$item = yuebaListAdapter.yuebas.get(i);
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$0.activity, "报名成功,请在“我-我的约球”中查看");
        // Drops the row by its captured item once sign-up succeeds, so earlier removals do not
        // shift it.
        this.this$0.yuebas.remove(this.val$item);
        this.this$0.notifyDataSetChanged();
    }
}
