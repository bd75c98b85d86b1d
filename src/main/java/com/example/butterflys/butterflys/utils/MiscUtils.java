/*
 * Static helpers for screen and status bar sizes, distance between coordinates, dates, JSON
 * payloads for QR codes, character filtering, dialling, saving and encoding bitmaps, mipmap lookup
 * by name, app version, and short time formatting.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.QrCode;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MiscUtils {

    /**
     * 获取屏幕宽度
     *
     * @param activity
     * @return
     */
    public static int getScreenWidth(Activity activity) {
        // Returns the width in pixels that the default display reports for the current
        // orientation.
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Remains -1 if any step of the reflection lookup fails.
        int statusBarHeight = -1;
        try {
            // Reads the framework's internal dimen id for status_bar_height by reflection, then
            // converts that id to pixels with getDimensionPixelSize.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(
                    height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 计算距离(单位米)
     *
     * @param lat_a
     * @param lng_a
     * @param lat_b
     * @param lng_b
     * @return
     */
    public static Double calculateDistance(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Uses the spherical law of cosines: the central angle is acos(cos φ1 · cos φ2 · cos Δλ +
        // sin φ1 · sin φ2).
        double radLat1 = (Math.PI / 180.0 * lat_a);
        double radLat2 = (Math.PI / 180.0 * lat_b);
        double sinProduct = Math.sin(radLat1) * Math.sin(radLat2);

        double s = Math.acos(Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos((Math.PI / 180.0 * lng_b) - (Math.PI / 180.0 * lng_a))
                + sinProduct);

        // Multiplies the angle by an Earth radius of 6371.004 km to get kilometres.
        s = s * 6371.004;
        // Locale.US keeps '.' as the decimal separator, so Double.valueOf can parse the formatted
        // text.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        // 结果需要再解析为数字，不能带千位分隔符
        nf.setGroupingUsed(false);
        Double temp;
        // Under 1 km the result is metres with one decimal, so 0.1234 km gives 123.4. Otherwise
        // the kilometres are rounded to two decimals and then multiplied by 1000, so 2.34567 km
        // gives about 2350 m, a resolution of 10 m.
        if (s < 1) {
            nf.setMaximumFractionDigits(1);
            temp = Double.valueOf(nf.format(s * 1000));
        } else {
            nf.setMaximumFractionDigits(2);
            temp = Double.valueOf(nf.format(s)) * 1000;
        }
        return temp;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        //默认显示当前时间
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the device's default time zone, and the yyyy-MM-dd form matches the first 10
        // characters that formatDateTime compares.
        return sDateFormat.format(new Date());
    }

    /**
     * 生成对应设备的二维码
     *
     * @param facility_id
     * @return
     */
    public static String buildDeviceQrCode(int facility_id) {
        // Type 1 marks a device payload carrying its id, and the payload is serialised to JSON
        // with Gson through the instrumentation wrapper.
        QrCode qrCode = new QrCode();
        qrCode.type = 1;
        qrCode.id = facility_id;
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson, qrCode);
    }

    /**
     * 生成对应用户的二维码
     *
     * @param userid
     * @return
     */
    public static String buildUserQrCode(long userid) {
        // Type 3 marks a user payload carrying userid.
        QrCode qrCode = new QrCode();
        qrCode.type = 3;
        qrCode.userid = userid;
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson, qrCode);
    }

    /**
     * 去除特殊符号
     *
     * @param s
     * @return
     */
    public static String removeSpecialChars(String s) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // Removes every character that is not an ASCII letter, an ASCII digit or a CJK ideograph
        // in U+4E00–U+9FA5; for example, "a b-中!" becomes "ab中".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        return m.replaceAll("").trim();
    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param tel
     */
    public static void dialPhone(Activity activity, String tel) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Uri uri = Uri.parse("tel:" + tel);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);

        activity.startActivity(intent);
    }

    /**
     * 保存图片
     * @param bmp
     * @param activity
     */
    public static void saveImage(Bitmap bmp,Activity activity) {
        // Saves into a "Lian8" folder at the root of external storage, and mkdir creates only that
        // one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Lian8");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds keeps the names of successive saves distinct.
        String fileName = "lian_8_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes a JPEG at quality 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // On either failure it logs the error and returns, with no toast and no media scan
            // broadcast.
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The toast shows the folder path, and the broadcast then asks the media scanner to index
        // the new file.
        ToastUtils.showToastMessage(activity,"图片已保存至：" + appDir.toString());
        // 最后通知图库更新
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 将bitmap 转换成bytes
     * @param bm
     * @return
     */
    public static byte[] bitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as PNG, which is lossless, so the quality value of 100 has no effect.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 获取屏幕高度
     *
     * @param activity
     * @return
     */
    public static int getScreenHeight(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * 根据name获取mipmap下的资源id
     *
     * @param name
     * @return
     */
    public static int getMipmapResId(String name) {
        // Returns 0 when name is null or when no mipmap field has that name.
        int resId = 0;
        if (name != null) {
            // Drops everything from the first dot onward, so "ball.png" looks up the field "ball".
            if (name.indexOf(".") != -1) {
                name = name.substring(0, name.indexOf("."));
            }
            try {
                Class drawable = R.mipmap.class;
                Field field = drawable.getDeclaredField(name);
                // getInt(null) works because the fields of R.mipmap are static.
                resId = field.getInt(null);
            } catch (Exception e) {
                return resId;
            }
        }
        return resId;
    }

    /**
     * 获取当前app版本号
     *
     * @param ctx
     * @return
     */
    public static int getVersionCode(Activity ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionCode;
    }

    /**
     * 转化
     * @param des
     * @return
     */
    public static String transform(String des){
        return TextConverter.convert(des);
    }

    /**
     * 获取当前app版本名
     *
     * @param ctx
     * @return
     */
    public static String getVersionName(Activity ctx) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * 格式化时间
     *
     * @param timeStr
     * @return
     */
    public static String formatDateTime(String timeStr) {
        // Expects timeStr to hold yyyy-MM-dd in its first 10 characters and HH:mm at positions
        // 11–16. A time from today returns "HH:mm", and any other day returns "yyyy-MM-dd HH:mm".
        if (MiscUtils.getCurrentDate().equals(timeStr.substring(0, 10))) {
            return timeStr.substring(11, 16);
        } else {
            return timeStr.substring(0, 16);
        }
    }
}
