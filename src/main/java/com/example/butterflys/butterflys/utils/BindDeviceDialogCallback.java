/*
 * Handles the two buttons of the message dialog that EquipmentCallback shows when the device list
 * response carries no data. Both buttons start a screen from the helper's activity: confirm opens
 * PurchaseEquipmentActivity with extra "type" set to 3, and cancel opens MyEquipmentActivity.
 */
package com.example.butterflys.butterflys.utils;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.ui.MyEquipmentActivity;
import com.example.butterflys.butterflys.ui.PurchaseEquipmentActivity;

/**
 * The Activity is reached through the callback's helper.
 */
class BindDeviceDialogCallback implements MessageDialog.Callback {
    /**
     * Gives access to the helper, whose activity is both the context of each intent and the
     * component that starts it.
     */
    final EquipmentCallback callback;

    BindDeviceDialogCallback(EquipmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(callback.helper.activity, PurchaseEquipmentActivity.class);
        intent.putExtra("type", 3);
        callback.helper.activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(callback.helper.activity, MyEquipmentActivity.class);
        callback.helper.activity.startActivity(intent);
    }
}
