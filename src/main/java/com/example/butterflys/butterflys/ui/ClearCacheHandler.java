/*
 * Dismisses the settings screen's progress dialog and shows a success toast when any message
 * arrives; the message content is never read.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.utils.ToastUtils;

class ClearCacheHandler extends Handler {

    final SettingActivity activity;

    ClearCacheHandler(SettingActivity activity){
        this.activity=activity;
    }



    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.dialog.dismiss();
        ToastUtils.showToastMessage(activity.aty, "清理成功");
    }
}
