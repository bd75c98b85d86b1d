/*
 * Guards the username entry on the user edit screen. When data.changeUname is above 0, a toast
 * says the information was already changed and cannot be changed now; at 0 or below this click
 * does nothing further.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserUpdateClickListener implements View.OnClickListener{

    final UserUpdataActivity activity;

    UserUpdateClickListener(UserUpdataActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.data.changeUname>0) {
            ToastUtils.showToastMessage(activity.aty, "该信息已修改过，暂无法修改");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
