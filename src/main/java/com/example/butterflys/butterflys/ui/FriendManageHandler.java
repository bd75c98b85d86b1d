/*
 * Switches FriendManageActivity between two modes from msg.arg1. An arg1 of 0 sets type 1 with the
 * label 取消, and any other value sets type 2 with the label 移除.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;

class FriendManageHandler extends Handler {
    final FriendManageActivity activity;

    FriendManageHandler(FriendManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (msg.arg1 == 0) {
            activity.type = 1;
            activity.mTopRightname.setText("取消");
        } else {
            activity.type = 2;
            activity.mTopRightname.setText("移除");
        }
    }
}
