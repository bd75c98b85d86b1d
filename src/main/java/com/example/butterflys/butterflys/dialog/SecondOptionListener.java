/*
 * Calls onCancel on the message dialog's listener for this option, then dismisses the
 * DialogInterface passed in; the index i is unused.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.DialogInterface;

/**
 * 第二个选项点击监听器
 */
class SecondOptionListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    SecondOptionListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onCancel();
        dialogInterface.dismiss();
    }
}
