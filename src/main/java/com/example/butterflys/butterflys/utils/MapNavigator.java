package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.util.CoordTrans;

/**
 * 调起百度地图(第一项)或高德地图(第二项)导航到一个地点; 地点是百度坐标.
 */
public class MapNavigator {
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduInstalled(Context context) {
        return isInstalled(context, BAIDU_PACKAGE);
    }

    public static boolean isGaodeInstalled(Context context) {
        return isInstalled(context, GAODE_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        // The lookup is the install check: getPackageInfo throws NameNotFoundException when the
        // package is absent.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void navigateWithFirstApp(Activity activity, String latitude, String longitude, String address) {
        if (!isBaiduInstalled(activity)) {
            Toast.makeText(activity, "您尚未安装百度地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // Latitude and longitude go in as the strings given, so "39.9" and "116.4" give
        // latlng:39.9,116.4; only the place name is URI-encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                + latitude + "," + longitude + "|name:" + Uri.encode(address) + "&mode=driving"));
        // Pinning the package keeps any other app that handles the scheme from taking the intent.
        intent.setPackage(BAIDU_PACKAGE);
        activity.startActivity(intent);
    }

    /**
     * Unlike the first method, this one parses the coordinate strings, so a non-numeric value
     * throws NumberFormatException once the install check has passed.
     */
    public static void navigateWithSecondApp(Activity activity, String latitude, String longitude, String address) {
        if (!isGaodeInstalled(activity)) {
            Toast.makeText(activity, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // 高德用国测局坐标
        LatLng gcj = CoordTrans.baiduToGcj(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication="
                + activity.getPackageName() + "&dlat=" + gcj.latitude + "&dlon=" + gcj.longitude
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
        intent.setPackage(GAODE_PACKAGE);
        activity.startActivity(intent);
    }
}
