/*
 * Handles a user detail list request. Failure toasts the message on aty, and success passes
 * vo.data to UserDetailUtils.showUserDetail with aty.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.UserDetailListVo;

final class UserDetailListCallback extends HttpAppArrayCallBcak<UserDetailListVo> {

    /**
     * Kept separate from the activity passed to the superclass, and used for both the toast and
     * the detail display.
     */
    final Activity aty;

    UserDetailListCallback(Class clazz, Activity activity, String tag, Activity aty) {
        super(clazz, activity, tag);
        this.aty = aty;
    }

    @Override
    public void onFailures(int type, String msg) {
        ToastUtils.showToastMessage(aty, msg);
    }

    @Override
    public void onSuccess(UserDetailListVo vo) {
        UserDetailUtils.showUserDetail(aty,vo.data);
    }
}
