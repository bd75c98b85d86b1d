/*
 * Listens for Bluetooth adapter state broadcasts. When the adapter reports it is on, it posts an
 * empty message to the binding activity's handlerR so that handler can carry on.
 */
package com.example.butterflys.butterflys.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

class BluetoothStateReceiver extends BroadcastReceiver {
    final EquipmentBindingActivity activity;

    BluetoothStateReceiver(EquipmentBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when the application-wide position equals 2; broadcasts that arrive at any
        // other position are ignored.
        if(ButterflyApplication.getInstance().getPosition()==2) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // A missing state extra defaults to 0, which matches no case below, so
                        // nothing is sent.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_ON:
                                activity.handlerR.sendMessage(new Message());
                                break;
                        }
                        break;
            }
        }
    }
}
