/*
 * Handles the server reply to a follow request for a UserMessageDialog. A failure toasts the
 * server's message. A success calls setGzUser(1) on the shown user detail, toasts that the follow
 * succeeded and switches the button to its unfollow label.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

class UserMessageFollowCallback extends HttpAppObjectCallBcak<Object> {
    final UserMessageDialog userMessageDialog;

    UserMessageFollowCallback(UserMessageDialog userMessageDialog, Class clazz, Activity activity) {
        super(clazz, activity);
        this.userMessageDialog = userMessageDialog;
    }

    @Override
    public void onFailures(int status, String message) {
        ToastUtils.showToastMessage(userMessageDialog.activity, message);
    }

    @Override
    public void onSuccess(Object result) {
        userMessageDialog.userDetail.setGzUser(1);
        ToastUtils.showToastMessage(userMessageDialog.activity, "关注成功");
        userMessageDialog.followButton.setText("取消关注");
    }
}
