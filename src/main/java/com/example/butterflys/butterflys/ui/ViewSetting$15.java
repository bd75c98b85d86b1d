package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

class ViewSetting$15 extends HttpAppObjectCallBcak<Object> {
    final SideMenuView this$0;

    ViewSetting$15(SideMenuView owner, Class clazz, Activity activity) {
        super(clazz, activity);
        this.this$0 = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // A successful report only shows a toast.
        ToastUtils.showToastMessage(this.this$0.activity, "举报成功");
    }

    @Override
    public void onFailures(int errorNo, String strMsg) {
        // On failure the server message is shown as is.
        ToastUtils.showToastMessage(this.this$0.activity, strMsg);
    }
}
