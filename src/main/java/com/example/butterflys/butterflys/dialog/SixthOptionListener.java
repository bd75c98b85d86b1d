/*
 * Tapping this option triggers the owner listener's onConfirm and then dismisses the
 * DialogInterface handed to onClick. The index i is not consulted.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.DialogInterface;

/**
 * 第六个选项点击监听器
 */
class SixthOptionListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    SixthOptionListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onConfirm();
        dialogInterface.dismiss();
    }
}
