/*
 * Reloads the join-application list of the circle settings screen whenever any message arrives; no
 * message field is read.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

class JoinListHandler extends Handler{

    final QuanSettingUserListActivity activity;

    JoinListHandler(QuanSettingUserListActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.httpApplicationjoinlist();
    }
}
