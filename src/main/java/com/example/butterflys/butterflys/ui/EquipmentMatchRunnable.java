/*
 * Checks one scanned device against the entered code. On the first match it stops the scan,
 * dismisses the dialog and calls HttpBd with the upper-cased code and its decodeLettersToDigits
 * form.
 */
package com.example.butterflys.butterflys.ui;

import android.bluetooth.BluetoothDevice;

import com.example.butterflys.butterflys.utils.MediaUtils;

class EquipmentMatchRunnable implements Runnable {
    final EquipmentLeScanCallback listener;
    final BluetoothDevice device;
    EquipmentMatchRunnable(EquipmentLeScanCallback listener, BluetoothDevice device) {
        this.listener = listener;
        this.device = device;
    }
    @Override
    public void run() {
        // The address is converted with encodeDigitsToLetters and compared to the upper-cased str;
        // the type != 2 test keeps later scan results from binding twice.
        if(listener.activity.type != 2 && MediaUtils.encodeDigitsToLetters(device.getAddress()).equals(listener.activity.str.toUpperCase())) {
            listener.activity.type = 2;
            listener.activity.adapter.stopLeScan(listener.activity.mLeScanCallback);
            listener.activity.dialog.dismiss();
            listener.activity.HttpBd(listener.activity.str.toUpperCase(), MediaUtils.decodeLettersToDigits(listener.activity.str.toUpperCase()));
        }

    }
}
