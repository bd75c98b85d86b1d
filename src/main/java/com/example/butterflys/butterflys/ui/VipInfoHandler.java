/*
 * Receives VIP data for VipActivity, stores it in vipVo and then opens the payment dialog.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.mob.VipVo;

class VipInfoHandler extends Handler {
    final VipActivity activity;

    VipInfoHandler(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a VipVo, or the cast fails. It is stored before payDialog is called.
        this.activity.vipVo = (VipVo) msg.obj;
        this.activity.payDialog();
    }
}
