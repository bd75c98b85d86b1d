/*
 * Forwards a tap on this option to onConfirm on the message dialog's listener, then dismisses the
 * DialogInterface given; the index i goes unused.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.DialogInterface;

/**
 * 第三个选项点击监听器
 */
class ThirdOptionListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    ThirdOptionListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onConfirm();
        dialogInterface.dismiss();
    }
}
