/*
 * Submits the user's edits through UserUpdataActivity.http when the message dialog is confirmed.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class UserUpdateDialogCallback implements MessageDialog.Callback {

    final UserUpdataActivity activity;

    UserUpdateDialogCallback(UserUpdataActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm() {
        activity.http();
    }

    @Override
    public void onCancel() {

    }
}
