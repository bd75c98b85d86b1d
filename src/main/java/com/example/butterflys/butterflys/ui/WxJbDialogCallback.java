/*
 * Runs SettingActivity.httpWxJb when the user confirms the message dialog; the request is made
 * only on confirm.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class WxJbDialogCallback implements MessageDialog.Callback {

    final SettingActivity activity;

    WxJbDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.httpWxJb();
    }

    @Override
    public void onCancel() {
    }
}
