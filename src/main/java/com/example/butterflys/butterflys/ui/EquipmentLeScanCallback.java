/*
 * Receives each BLE scan result and hands the device to an EquipmentMatchRunnable on the binding
 * activity's UI thread, where the match check and the activity state changes run.
 */
package com.example.butterflys.butterflys.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class EquipmentLeScanCallback implements BluetoothAdapter.LeScanCallback {

    final EquipmentBindingActivity activity;

    EquipmentLeScanCallback(EquipmentBindingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

        activity.runOnUiThread(new EquipmentMatchRunnable(this, device));

    }
}
