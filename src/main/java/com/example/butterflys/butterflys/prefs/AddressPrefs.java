/*
 * Writes province, city and direction strings into the private "address" preferences file, one key
 * per call, each committed synchronously before the method returns.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

public class AddressPrefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    /**
     * Fetched once when the class is initialized; every method opens the preferences file through
     * this same application object.
     */
    private static ButterflyApplication app = ButterflyApplication.getInstance();

    private static String fileName = "address";//文件名

    private static String keyProvince = "province";
    private static String keyCity = "city";
    private static String keyDirection = "direction";

    public static void saveProvince(String province) {
        // The file is looked up again on each call, and commit() writes to disk before returning,
        // so the value is stored once this method ends.
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(keyProvince, province);
        editor.commit();
    }

    public static void saveCity(String city) {
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(keyCity, city);
        editor.commit();
    }

    public static void saveDirection(String direction) {
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(keyDirection, direction);
        editor.commit();
    }


}
