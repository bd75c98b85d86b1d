/*
 * Static helpers covering four jobs. They encode text into a QR bitmap sized to the screen, read
 * the Wi-Fi address and connection type, look up installed packages and version codes, and finish
 * activities held in static fields of screen classes. Each finish helper checks that its field is
 * non-null before calling finish.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;

import com.example.butterflys.butterflys.ui.LoginActivity;
import com.example.butterflys.butterflys.ui.MainActivity;
import com.example.butterflys.butterflys.ui.MyEquipmentActivity;
import com.example.butterflys.butterflys.ui.RegisterOrLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonUtils {

    /**
     * 实体对象生成二维码
     *
     * @param qrCodeVal
     * @return
     */
    public static Bitmap createQrCodeBitmap(Activity activity, String qrCodeVal) {
        HashMap hints = new HashMap();
        // Sets a UTF-8 character set hint so that non-ASCII text is encoded with a known charset.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");  //设置字符编码
        Bitmap bitmap = null;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The QR side is two thirds of the screen width, using integer division; for example,
            // 1080 px gives 720 x 720.
            int qrCodeWidth = dm.widthPixels;
            BitMatrix byteCode = new MultiFormatWriter().encode(qrCodeVal, BarcodeFormat.QR_CODE, qrCodeWidth * 2 / 3, qrCodeWidth * 2 / 3, hints);
            int w = byteCode.getWidth();
            int h = byteCode.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Pixels are stored row by row at index y * w + x, the layout that createBitmap
                // reads.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = byteCode.get(x, y) ?
                            Color.BLACK : Color.WHITE;
                }
            }
            // The requested size is used as the width, the stride and the height.
            bitmap = Bitmap.createBitmap(pixels, qrCodeWidth * 2 / 3, qrCodeWidth * 2 / 3,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {

        }
        // Returns null when encoding throws WriterException.
        return bitmap;
    }

    /**
     * 获取WiFi IP地址
     *
     * @param context
     */
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        //检查wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            // Turns Wi-Fi on if it is off, which is a side effect of asking for the address.
            wifiManager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The IPv4 address arrives packed in an int, with its first octet in the lowest byte.
        int ipAddress = wifiInfo.getIpAddress();

        return (ipAddress & 0xFF) + "." + (ipAddress >> 8 & 0xFF) + "."
                + (ipAddress >> 16 & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    /**
     * 关闭MainActivity
     */
    public static void finishMainActivity() {
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.finish();
        }
    }

    /**
     * 判断手机是否已安装指定包名的软件
     *
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks only for basic package info, which is all the name comparison below needs.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // Matches by exact package name using equals, scanning the list one entry at a time.
        return pName.contains(packageName);
    }


    /**
     * 获取指定包名的app版本号
     *
     * @param packageName
     * @return
     * @throws Exception
     */
    public static int getVersionCode(Context context, String packageName) throws Exception {
        PackageManager pm = context.getPackageManager();
        PackageInfo packInfo = null;

        // Throws NameNotFoundException, declared here as Exception, when the package is not
        // installed, so callers must catch it.
        packInfo = pm.getPackageInfo(packageName, 0);
        return packInfo.versionCode;
    }


    /**
     * 关闭MyEquipmentActivity
     */
    public static void finishMyEquipmentActivity() {
        if (MyEquipmentActivity.activity != null) {
            MyEquipmentActivity.activity.finish();
        }
    }

    /**
     * 判断是否连接的是wifi
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, and the method then returns false.
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            // Only TYPE_WIFI counts; a mobile or any other network type gives false.
            return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * 关闭registerOrLoginActivity
     */
    public static void finishRegisterOrLoginActivity() {
        if (RegisterOrLoginActivity.registerOrLoginActivity != null) {
            RegisterOrLoginActivity.registerOrLoginActivity.finish();
        }
    }

    /**
     * 关闭LoginActivity
     */
    public static void finishLoginActivity() {
        if (LoginActivity.loginActivity != null) {
            LoginActivity.loginActivity.finish();
        }
    }
}
