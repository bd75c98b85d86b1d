/*
 * Stores the GoldVo carried in msg.obj on GoldActivity, then opens its payment dialog.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;

import com.example.butterflys.butterflys.mob.GoldVo;

class GoldHandler extends Handler {
    final GoldActivity activity;

    GoldHandler(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // Assigned before payDialog runs, so vo already holds this message's item when the dialog
        // opens.
        activity.vo = (GoldVo) msg.obj;
        activity.payDialog();
    }
}
