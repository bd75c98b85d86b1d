/*
 * Handles the server reply to an unfollow request for a UserMessageDialog. A failure toasts the
 * server's message. A success calls setGzUser(0) on the shown user detail, toasts that the follow
 * was cancelled and sets the button back to its follow label.
 */
package com.example.butterflys.butterflys.dialog;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

class UserMessageUnfollowCallback extends HttpAppObjectCallBcak<Object> {
    final UserMessageDialog userMessageDialog;

    UserMessageUnfollowCallback(UserMessageDialog userMessageDialog, Class clazz, Activity activity) {
        super(clazz, activity);
        this.userMessageDialog = userMessageDialog;
    }

    @Override
    public void onFailures(int status, String message) {
        ToastUtils.showToastMessage(userMessageDialog.activity, message);
    }

    @Override
    public void onSuccess(Object result) {
        userMessageDialog.userDetail.setGzUser(0);
        ToastUtils.showToastMessage(userMessageDialog.activity, "已取消关注");
        userMessageDialog.followButton.setText("关注Ta");
    }
}
