/*
 * Handles the dialog that PoolRoomOrderCallback shows when the reply's qfgmqg is 0. Cancelling
 * leaves the user on the current screen.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;

/**
 * Reaches the activity through the PoolRoomOrderCallback request's menu. Confirming opens
 * PurchaseEquipmentActivity with extra type 3.
 */
class PurchaseConfirmListener implements MessageDialog.Callback {
    /**
     * Kept only to reach menu.activity, which is read at confirm time rather than when the dialog
     * is built.
     */
    final SideMenuView.PoolRoomOrderCallback request;

    PurchaseConfirmListener(SideMenuView.PoolRoomOrderCallback request) {
        this.request = request;
    }

    @Override
    public void onConfirm() {
        Intent nextIntent = new Intent(this.request.menu.activity, PurchaseEquipmentActivity.class);
        nextIntent.putExtra("type", 3);
        this.request.menu.activity.startActivity(nextIntent);
    }

    @Override
    public void onCancel() {
    }
}
