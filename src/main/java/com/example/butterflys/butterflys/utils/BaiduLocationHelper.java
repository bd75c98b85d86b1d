/*
 * Makes a one-shot location fix as soon as it is built. The client is set for high-accuracy GPS
 * fixes in bd09ll coordinates with a street address, and this object is registered as its
 * listener. The first reported location stops the client and goes to the callback twice, once as
 * numbers and once as strings with the address.
 */
package com.example.butterflys.butterflys.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位一次: 拿到当前位置(百度经纬度)后交给回调并停止定位.
 */
public class BaiduLocationHelper implements BDLocationListener {
    public interface LocationCallback {
        void onLocation(double latitude, double longitude);

        void onAddress(String latitude, String longitude, String address);
    }

    private final LocationClient locationClient;
    private final LocationCallback callback;

    public BaiduLocationHelper(Context context, LocationCallback callback) {
        this.callback = callback;
        // The client gets the application context, not the caller's context.
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The client stops before the callbacks run, so no later fixes arrive; build a new helper
        // to locate again.
        locationClient.stop();
        callback.onLocation(location.getLatitude(), location.getLongitude());
        // The coordinates become text through String.valueOf, so a latitude of 39.9 arrives as
        // "39.9".
        callback.onAddress(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getAddrStr());
    }
}
