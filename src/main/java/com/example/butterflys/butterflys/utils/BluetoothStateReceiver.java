/*
 * Listens for Bluetooth adapter broadcasts. It acts only while the application's position is 1 and
 * the adapter reports STATE_ON. In that case it calls launchGame on the helper with whatever
 * deviceMac the helper holds at that moment.
 */
package com.example.butterflys.butterflys.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends BroadcastReceiver {

    final ActivityHelper game;

    BluetoothStateReceiver(ActivityHelper game) {
        this.game = game;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 蓝牙开启后尝试自动连接设备
        if (ButterflyApplication.getInstance().getPosition() == 1) {
            // Only ACTION_STATE_CHANGED is matched, so any other action received has no effect.
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // If EXTRA_STATE is missing, the default 0 matches no case, so only an
                    // explicit STATE_ON starts a launch.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_ON:
                            // deviceMac is the value last stored on the helper, for example by
                            // EquipmentCallback after it picks the first device with status 1.
                            game.launchGame(game.deviceMac);
                            break;
                    }
                    break;
            }
        }

    }
}
