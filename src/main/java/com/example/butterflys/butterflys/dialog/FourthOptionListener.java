/*
 * Calls onCancel on the message dialog's listener when tapped, then dismisses the DialogInterface
 * received. The button index i plays no part.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.DialogInterface;

/**
 * 第四个选项点击监听器
 */
class FourthOptionListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    FourthOptionListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onCancel();
        dialogInterface.dismiss();
    }
}
