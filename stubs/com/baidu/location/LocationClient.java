// Stand-in for the Baidu location SDK's LocationClient (a device service not rebuilt): it reports the place the baidu.location setting gives.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.util.CoordTrans;

import java.util.ArrayList;
import java.util.List;

/**
 * The setting (a system property) reads "LATITUDE,LONGITUDE[,ADDRESS]" in Baidu coordinates
 * (bd09ll). Without it there is no fix, and the client reports what the SDK reports then: the
 * coordinates 4.9E-324. After start() the first fix comes on the main thread; a scan span of 1000 ms
 * or more repeats it at that interval until stop().
 */
public class LocationClient {
    private static final double NO_FIX = 4.9E-324;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        String setting = System.getProperty("baidu.location");
        if (setting == null || setting.trim().isEmpty()) {
            return new BDLocation(NO_FIX, NO_FIX, 0f, null);
        }
        String[] parts = setting.split(",", 3);
        LatLng point = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        if (!"bd09ll".equalsIgnoreCase(option.coorType)) {
            point = CoordTrans.baiduToGcj(point);
        }
        String address = option.needAddress && parts.length > 2 ? parts[2].trim() : null;
        return new BDLocation(point.latitude, point.longitude, 30f, address);
    }
}
