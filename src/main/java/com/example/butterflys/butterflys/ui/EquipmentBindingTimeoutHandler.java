/*
 * Handles the binding scan timeout: while type is still 1 (a match sets it to 2), it shows a
 * not-found toast, stops the LE scan and dismisses the dialog.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.utils.ToastUtils;

class EquipmentBindingTimeoutHandler extends Handler {

    final EquipmentBindingActivity   activity;

    EquipmentBindingTimeoutHandler(EquipmentBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(activity.type==1) {
            ToastUtils.showToastMessage(activity.aty,"附近未找到此电子球杆 ，请检查您的设备编号重新匹配");
            activity.adapter.stopLeScan(activity.mLeScanCallback);
            activity.dialog.dismiss();
        }
    }
}
