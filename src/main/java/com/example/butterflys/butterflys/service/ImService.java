/*
 * Unbound service that starts one thread running StatsHeartbeat in onCreate and interrupts it in
 * onDestroy. onBind returns null, so clients cannot bind to it.
 */
package com.example.butterflys.butterflys.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the statistics heartbeat (StatsHeartbeat) while the service lives.
 */
public class ImService extends Service {
    private Thread heartbeat;

    @Override
    public void onCreate() {
        super.onCreate();
        heartbeat = new Thread(new StatsHeartbeat(this));
        heartbeat.start();
    }

    @Override
    public void onDestroy() {
        // The interrupt comes before super.onDestroy and is the only signal the heartbeat thread
        // gets to stop.
        heartbeat.interrupt();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
