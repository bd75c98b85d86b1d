/*
 * Dialog callback whose confirm button calls loadGameVersion(2) on the helper, while cancel does
 * nothing.
 */
package com.example.butterflys.butterflys.utils;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class GameDialogCallback implements MessageDialog.Callback {

    final ActivityHelper game;

    GameDialogCallback(ActivityHelper game) {
        this.game = game;
    }

    @Override
    public void onConfirm() {
        game.loadGameVersion(2);
    }

    @Override
    public void onCancel() {

    }
}
