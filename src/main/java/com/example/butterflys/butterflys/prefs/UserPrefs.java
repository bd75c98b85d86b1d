/*
 * Static accessors for the user's profile fields, all kept as strings in the single "sidian"
 * SharedPreferences file under the key constants below. Each call reopens the file. Setters share
 * one static editor and commit synchronously, and getters return an empty string when nothing was
 * saved.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

/**
 * 个人信息记录
 */

public class UserPrefs {

    private static ButterflyApplication application = ButterflyApplication.getInstance();
    private static SharedPreferences prefs = null;
    /**
     * Reassigned by every setter, so it holds only the editor from the most recent write.
     */
    private static SharedPreferences.Editor editor;
    private static String prefsName = "sidian";

    /**
     * Keys carry the sidian_ prefix, and a field's setter and getter must use the same constant.
     */
    private static String sexKey = "sidian_sex";
    private static String unameKey = "sidian_uname";
    private static String iconKey = "sidian_icon";
    private static String noReadNumKey = "sidian_noreadnum";


    /**
     * 获取性别
     */
    public static String getSex() {
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(sexKey, "");
    }

    public static void setSex(String persom){
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(sexKey,persom);
        editor.commit();
    }

    /**
     * 获取图像地址
     */
    public static String getIcon() {
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(iconKey, "");

    }

    public static void setUsername(String persom){
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(unameKey,persom);
        editor.commit();
    }


    public static void setIcon(String persom){
        prefs = application.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(iconKey,persom);
        editor.commit();
    }





}
