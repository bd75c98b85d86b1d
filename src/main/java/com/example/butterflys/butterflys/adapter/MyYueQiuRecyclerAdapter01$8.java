package com.example.butterflys.butterflys.adapter;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;

/**
 * Both callbacks are empty, so the reply and any error are ignored and nothing is shown to the
 * user.
 */
class MyYueQiuRecyclerAdapter01$8 extends HttpAppObjectCallBcak<Object> {
    final YueQiuAdapter this$0;

    MyYueQiuRecyclerAdapter01$8(YueQiuAdapter yueQiuAdapter, Class cls, Activity activity) {
        super(cls, activity);
        this.this$0 = yueQiuAdapter;
    }

    @Override
    public void onFailures(int errorCode, String messages) {
    }

    @Override
    public void onSuccess(Object bodyBean) {
    }
}
