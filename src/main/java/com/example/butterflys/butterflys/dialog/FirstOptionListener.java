/*
 * On tap, reports confirmation through the owner's listener via onConfirm and then closes the
 * DialogInterface it was given. The which-button argument is not read.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.DialogInterface;

/**
 * 第一个选项点击监听器
 */
class FirstOptionListener implements DialogInterface.OnClickListener {
    final MessageDialog owner;

    FirstOptionListener(MessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onConfirm();
        dialogInterface.dismiss();
    }
}
