/*
 * Drives a once-per-second countdown on the equipment screen. Each message lowers the activity's
 * remaining seconds, then either ends the screen with a toast at zero or redraws the time and
 * schedules the next tick.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.utils.ToastUtils;

class PoolRoomCountdownHandler extends Handler {
    private final PoolRoomEquipmentNumActivity activity;

    PoolRoomCountdownHandler(PoolRoomEquipmentNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The count drops before the check, so a value of 1 reaches zero on this tick and the
        // screen closes.
        activity.time--;
        if (activity.time == 0) {

            ToastUtils.showToastMessage(activity.aty, "已过24小时，订单自动完成");
            activity.finish();

        } else {
            // Splits seconds into hours, minutes and seconds. For 3725, that gives 1 hour, 62 % 60
            // = 2 minutes and 5 seconds.
            activity.mTxtTime.setText("剩余时间：" + (activity.time >= 3600 ? activity.time / 3600 : 0) + "小时"
                    + (activity.time >= 60 ? (activity.time / 60) % 60 : 0) + "分钟" + (activity.time % 60) + "秒");
            // The next tick is queued only on this branch, so the countdown stops once it hits
            // zero.
            activity.handler.sendEmptyMessageDelayed(0, 1000);
        }


    }
}
