package com.example.butterflys.butterflys.utils;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.ui.MyEquipmentActivity;
import com.example.butterflys.butterflys.ui.PurchaseEquipmentActivity;

/**
 * The activity field holds the EquipmentCallback. The Activity itself is reached through its
 * helper.
 */
class BindDeviceDialogCallback implements MessageDialog.Callback {
    final EquipmentCallback activity;

    BindDeviceDialogCallback(EquipmentCallback callback) {
        this.activity = callback;
    }

    @Override
    public void onConfirm() {
        // Confirm opens the purchase screen with extra "type" set to 3. Cancel opens the equipment
        // list.
        Intent intent = new Intent(activity.helper.activity, PurchaseEquipmentActivity.class);
        intent.putExtra("type", 3);
        activity.helper.activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(activity.helper.activity, MyEquipmentActivity.class);
        activity.helper.activity.startActivity(intent);
    }
}
