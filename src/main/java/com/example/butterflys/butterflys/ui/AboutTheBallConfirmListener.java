/*
 * Confirm callback for a message dialog shown by AboutTheBallActivity. Confirming opens
 * AboutTheBallMapActivity for a result, and cancelling does nothing.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class AboutTheBallConfirmListener implements MessageDialog.Callback {
    final AboutTheBallActivity activity;

    AboutTheBallConfirmListener(AboutTheBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity.aty, AboutTheBallMapActivity.class);
        // Request code 111 tags this launch so the returned result can be told apart in the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public void onCancel() {
    }
}
