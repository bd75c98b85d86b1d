package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Callback for cancelling an item. On success the item is removed from items.
 */
class MyYueQiuRecyclerAdapter01$9 extends HttpAppObjectCallBcak<Object> {
    final YueQiuAdapter this$0;
    final YuebaVo val$yuebaVo;

    MyYueQiuRecyclerAdapter01$9(YueQiuAdapter yueQiuAdapter, Class cls, Activity activity, String str, YuebaVo yuebaVo) {
        super(cls, activity, str);
        this.this$0 = yueQiuAdapter;
        this.val$yuebaVo = yuebaVo;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$0.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$0.activity, "已取消该约球");
        // Removes by object rather than index, so this works even if items shifted, as long as the
        // YuebaVo matches by equals.
        this.this$0.items.remove(this.val$yuebaVo);
        this.this$0.notifyDataSetChanged();
    }
}
