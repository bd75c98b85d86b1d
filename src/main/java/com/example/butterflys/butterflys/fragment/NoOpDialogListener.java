/*
 * MessageDialog callback for MainTab01Dialog that ignores both confirm and cancel, so neither
 * button triggers anything from here.
 */
package com.example.butterflys.butterflys.fragment;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class NoOpDialogListener implements MessageDialog.Callback {
    final MainTab01Dialog owner;

    NoOpDialogListener(MainTab01Dialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
