/*
 * Passes the password from the confirm dialog unchanged to SettingActivity.http, with no check in
 * between.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PasswordConfirmDialog;

class InputDialogCallback implements PasswordConfirmDialog.PasswordListener {

    final SettingActivity activity;

    InputDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.http(password);
    }
}
