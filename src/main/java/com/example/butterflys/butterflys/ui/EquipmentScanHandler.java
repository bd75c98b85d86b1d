/*
 * Starts a binding scan on request: it shows the dialog, arms the 10-second timeout message on
 * activity.handler, and then starts the LE scan.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class EquipmentScanHandler extends Handler {

    final EquipmentBindingActivity   activity;

    EquipmentScanHandler(EquipmentBindingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.e("is",activity.dialog.dialog.isShowing()+"");
        // The showing check keeps a repeated request from starting a second scan and timeout.
        if(!activity.dialog.dialog.isShowing()) {
            activity.dialog.show();
            activity.handler.sendEmptyMessageDelayed(0, 10000);//10s超时
            activity.adapter.startLeScan(activity.mLeScanCallback);
        }
    }
}
