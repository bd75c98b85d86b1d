/*
 * When the purchase dialog is confirmed, leaves the purchase screen so that a VipActivity is left
 * showing.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.utils.CommonUtils;

class PurchaseDialogCallback implements MessageDialog.Callback{

    final PurchaseEquipmentActivity activity;

    PurchaseDialogCallback(PurchaseEquipmentActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        // When VipActivity.activity is set, only this screen finishes. Otherwise VipActivity is
        // started first, and then finishMyEquipmentActivity and finish run, so the new screen is
        // already launching as the others close.
        if (VipActivity.activity != null) {
            activity.finish();
        } else {
            Intent serviceIntent = new Intent(activity.aty, VipActivity.class);
            activity.startActivity(serviceIntent);
            CommonUtils.finishMyEquipmentActivity();
            activity.finish();
        }
    }

    @Override
    public void onCancel() {

    }
}
