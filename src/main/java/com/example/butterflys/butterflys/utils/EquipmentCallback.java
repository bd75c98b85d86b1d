/*
 * Handles the response to a device list request made for the helper. It takes the first device
 * whose facility_status is 1, strips its MAC, stores it on the helper and calls checkDevice. When
 * the response has no data list, it shows a dialog with bind and buy buttons instead. On failure
 * it toasts the message.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.MyEquipmentListVo;

class EquipmentCallback extends HttpAppArrayCallBcak<MyEquipmentListVo> {

    final ActivityHelper helper;

    EquipmentCallback(ActivityHelper activityHelper, Class clazz, Activity activity, String tag) {
        super(clazz, activity, tag);
        helper = activityHelper;
    }

    @Override
    public void onFailures(int type, String msg) {
        ToastUtils.showToastMessage(helper.activity, msg);
    }

    @Override
    public void onSuccess(MyEquipmentListVo vo) {
        if (vo.data != null) {
            for (int i = 0; i < vo.data.size(); i++) {
                if (vo.data.get(i).facility_status == 1) {
                    // Removes colons and spaces, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
                    helper.deviceMac = vo.data.get(i).facility_mac.replace(":", "").replace(" ", "");
                    helper.checkDevice();
                    // Stops at the first match. A non-null list with no status-1 entry leads to
                    // neither a check nor a dialog.
                    return;
                }
            }
        } else {
            // Passes this object so the dialog callback can reach the helper's activity.
            MessageDialog dialog = new MessageDialog(helper.activity, new BindDeviceDialogCallback(this));
            dialog.showMessageWithButtons("请先绑定您的电子球杆（无球杆时，请先点击购买）", "绑定设备", "购买球杆");
        }
    }

}
