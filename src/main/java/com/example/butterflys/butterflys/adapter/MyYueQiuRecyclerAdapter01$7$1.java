package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

/**
 * Sign-in callback created inside the location listener. The adapter is reached through owner, and
 * the item through yueVo.
 */
class MyYueQiuRecyclerAdapter01$7$1 extends HttpAppObjectCallBcak<Object> {
    final YueSignInLocationListener this$1;

    MyYueQiuRecyclerAdapter01$7$1(YueSignInLocationListener yueSignInLocationListener, Class cls, Activity activity, String str) {
        super(cls, activity, str);
        this.this$1 = yueSignInLocationListener;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
        ToastUtils.showToastMessage(this.this$1.adapter.activity, messages);
    }

    @Override
    public void onSuccess(Object bean) {
        ToastUtils.showToastMessage(this.this$1.adapter.activity, "签到成功");
        // The redraw runs before access$2900 receives the listener's yueVo.
        this.this$1.adapter.notifyDataSetChanged();
        YueQiuAdapter.access$2900(this.this$1.adapter, this.this$1.yue);
    }
}
