package com.example.butterflys.butterflys.ui;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;

/**
 * Reaches the activity through the ViewSetting$16 request's this$0 menu. Confirming opens
 * PurchaseEquipmentActivity with extra type 3.
 */
class PurchaseConfirmListener implements MessageDialog.Callback {
    final ViewSetting$16 request;

    PurchaseConfirmListener(ViewSetting$16 viewSetting$16) {
        this.request = viewSetting$16;
    }

    @Override
    public void onConfirm() {
        Intent nextIntent = new Intent(this.request.this$0.activity, PurchaseEquipmentActivity.class);
        nextIntent.putExtra("type", 3);
        this.request.this$0.activity.startActivity(nextIntent);
    }

    @Override
    public void onCancel() {
    }
}
