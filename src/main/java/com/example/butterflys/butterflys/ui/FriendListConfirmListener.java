/*
 * Message dialog callback that, on confirm, runs FriendListActivity.http with the URL captured at
 * construction; cancel does nothing.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class FriendListConfirmListener implements MessageDialog.Callback {
    final FriendListActivity activity;
    /**
     * Fixed when the listener is built, so confirm sends the request chosen at that moment.
     */
    final String httpUrl;

    FriendListConfirmListener(FriendListActivity activity, String httpUrl) {
        this.activity = activity;
        this.httpUrl = httpUrl;
    }

    @Override
    public void onConfirm() {
        activity.http(httpUrl);
    }

    @Override
    public void onCancel() {
    }
}
