/*
 * Connectivity receiver bound to a BaseNetWorkActivity: each connectivity broadcast refreshes that
 * activity's manager and info fields and may call its NetworkChange hook.
 */
package com.example.butterflys.butterflys.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 *
 * 网络是否可用
 */

class NetworkChangeReceiver extends BroadcastReceiver {

    final BaseNetWorkActivity activity;

    NetworkChangeReceiver(BaseNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {


            activity.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            activity.info = activity.connectivityManager.getActiveNetworkInfo();
            // A missing or unavailable network still overwrites info but triggers no callback;
            // only the type names WIFI and MOBILE reach NetworkChange.
            if (activity.info != null && activity.info.isAvailable()) {
                String name = activity.info.getTypeName();

                if (name.equals("WIFI")) {
                    activity.NetworkChange();
                } else if (name.equals("MOBILE")) {
                    activity.NetworkChange();
                }

            }

        }

    }
}
