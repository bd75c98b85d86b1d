package com.example.butterflys.butterflys.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class MediaUtils {

    /**
     * 设备编码与蓝牙地址互转：编码里的字母 G 到 P 依次代表 0 到 9，A 到 F 不变。
     */
    private static final String CODE_DIGITS = "GHIJKLMNOP";

    /**
     * 蓝牙地址转设备编码: the colons are dropped and each digit becomes its letter, so
     * "00:1A:7D:DA:71:13" gives "GGHANDDANHHJ". Letters are upper-cased.
     */
    public static String encodeDigitsToLetters(String address) {
        StringBuilder sb = new StringBuilder();
        for (char c : address.toUpperCase().toCharArray()) {
            if (c == ':') {
                continue;
            }
            if (c >= '0' && c <= '9') {
                sb.append(CODE_DIGITS.charAt(c - '0'));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 设备编码转蓝牙地址, the reverse of encodeDigitsToLetters: the letters G to P become digits
     * and a colon goes after every two characters, so "GGHANDDANHHJ" gives "00:1A:7D:DA:71:13".
     */
    public static String decodeLettersToDigits(String code) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            if (i > 0 && i % 2 == 0) {
                sb.append(':');
            }
            char c = code.charAt(i);
            int digit = CODE_DIGITS.indexOf(c);
            sb.append(digit >= 0 ? (char) ('0' + digit) : c);
        }
        return sb.toString();
    }

    /**
     * 判断是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 打开多图选择页面，最多选 maxCount 张。The paths come back to onActivityResult with request code
     * 10000, as a string list under "select_result".
     */
    public static void showImagePicker(int maxCount, Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        activity.startActivityForResult(intent, 10000);
    }

    /**
     * 按尺寸压缩读取本地图片: the file is read at the largest power-of-two reduction that keeps it
     * at least reqWidth by reqHeight pixels. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 由相册返回的 Uri 得到图片文件路径。A file uri gives its path; a content uri is looked up in the
     * media store. Returns null when no path is found.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
