/*
 * Calls the message dialog listener's onConfirm when this option is tapped, then dismisses the
 * DialogInterface passed in. The button index i is ignored.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.DialogInterface;

/**
 * 第五个选项点击监听器
 */
class FifthOptionListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    FifthOptionListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onConfirm();
        dialogInterface.dismiss();
    }
}
