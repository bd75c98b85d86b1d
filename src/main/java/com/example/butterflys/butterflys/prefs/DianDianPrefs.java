/*
 * Stores sex, nickname and icon strings in the private "diandian" preferences file, each setter
 * committing its own key synchronously. The getters for sex and icon read back the stored string,
 * or "" when nothing was saved.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

public class DianDianPrefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static ButterflyApplication app = ButterflyApplication.getInstance();

    private static String fileName = "diandian";//文件名

    /**
     * Keys carry a "diandian_" prefix inside the "diandian" file; a getter finds a value only
     * under the exact key its setter used.
     */
    private static String keySex = "diandian_sex";
    private static String keyUname = "diandian_uname";
    private static String keyIcon = "diandian_icon";
    private static String keyNoreadnum = "diandian_noreadnum";

    public static void saveSex(String sex) {
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(keySex, sex);
        editor.commit();
    }

    public static String getSex() {
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns "" when no sex was saved, so callers cannot tell an empty saved value from a
        // missing one.
        return prefs.getString(keySex, "");
    }

    //保存昵称
    public static void saveUname(String uname) {
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(keyUname, uname);
        editor.commit();
    }

    public static void saveIcon(String icon) {
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(keyIcon, icon);
        editor.commit();
    }

    public static String getIcon() {
        prefs = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getString(keyIcon, "");
    }


}
