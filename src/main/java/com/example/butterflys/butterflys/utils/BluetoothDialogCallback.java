package com.example.butterflys.butterflys.utils;

import com.example.butterflys.butterflys.dialog.MessageDialog;

/**
 * Confirming turns Bluetooth on; BluetoothStateReceiver launches the game once it is on.
 * Cancelling does nothing.
 */
class BluetoothDialogCallback implements MessageDialog.Callback {

    final ActivityHelper game;

    BluetoothDialogCallback(ActivityHelper game) {
        this.game = game;
    }

    @Override
    public void onConfirm() {
        game.bluetoothAdapter.enable();
    }

    @Override
    public void onCancel() {

    }
}
