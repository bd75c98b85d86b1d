/*
 * Activity base that, once setRootView runs, receives connectivity broadcasts through a
 * NetworkChangeReceiver, which fills the two fields and calls NetworkChange when Wi-Fi or mobile
 * data is available.
 */
package com.example.butterflys.butterflys.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BaseNetWorkActivity extends BaseActivity {

    ConnectivityManager connectivityManager;
    NetworkInfo info;
    private BroadcastReceiver mReceiver = new NetworkChangeReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on setRootView having registered the receiver; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterReceiver(mReceiver);
    }

    protected void NetworkChange() {


    }

    @Override
    public void setRootView() {
        super.setRootView();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
    }

}
