/*
 * Task-complete dialog callback that, on confirm, opens AddressActivity from the receiver's
 * MainActivity with the extra type = 1.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.TaskCompleteDialog;

class MainRedirectListener implements TaskCompleteDialog.Callback {
    /**
     * Kept to reach the receiver's activity, which serves as the launch context.
     */
    final MainModificationReceiver receiver;

    MainRedirectListener(MainModificationReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(receiver.activity, AddressActivity.class);
        intent.putExtra("type", 1);
        receiver.activity.startActivity(intent);
    }
}
