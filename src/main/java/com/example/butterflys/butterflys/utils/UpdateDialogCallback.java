/*
 * Dialog callback that holds an update URL and its description. Confirm passes both to
 * showUpdateDialog on the helper with type 1, and cancel does nothing.
 */
package com.example.butterflys.butterflys.utils;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class UpdateDialogCallback implements MessageDialog.Callback {

    final ActivityHelper game;
    final String url;
    final String updateContent;

    UpdateDialogCallback(ActivityHelper game, String url, String updateContent) {
        this.game = game;
        this.url = url;
        this.updateContent = updateContent;
    }

    @Override
    public void onConfirm() {
        // Always passes type 1, the same value UpdateCallback uses.
        game.showUpdateDialog(url,1, updateContent);
    }

    @Override
    public void onCancel() {

    }
}
