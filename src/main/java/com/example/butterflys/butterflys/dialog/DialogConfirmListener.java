/*
 * Dialog button handler that calls the owning MessageDialog's listener.onConfirm and then
 * dismisses the dialog.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {

    final MessageDialog owner;

    DialogConfirmListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Confirm runs before dismiss, so the callback runs while the dialog is still open.
        owner.listener.onConfirm();
        dialogInterface.dismiss();
    }
}
