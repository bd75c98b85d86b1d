/*
 * Handles the server reply to a device-binding request sent from EquipmentBindingActivity. A
 * failure shows the server's message as a toast; success shows a confirmation toast and closes the
 * binding screen.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.utils.ToastUtils;

class BindDeviceCallback extends HttpAppObjectCallBcak<Object> {
    final EquipmentBindingActivity host;

    BindDeviceCallback(final EquipmentBindingActivity equipmentBindingActivity, Class<Object> object, Activity activity, String message) {
        super(object, activity, message);
        this.host = equipmentBindingActivity;
    }

    @Override
    public void onFailures(int errno, String strMsg) {
        ToastUtils.showToastMessage(this.host.aty, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        ToastUtils.showToastMessage(this.host.aty, "设备绑定成功");
        // Finishing the host ends the binding flow after the confirmation toast.
        this.host.finish();
    }
}
