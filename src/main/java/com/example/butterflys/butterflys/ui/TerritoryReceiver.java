/*
 * Broadcast receiver tied to the territory screen. It performs no action when a broadcast arrives.
 */
package com.example.butterflys.butterflys.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TerritoryReceiver extends BroadcastReceiver {
    private final MyTerritoryActivity activity;

    TerritoryReceiver(MyTerritoryActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
    }
}
