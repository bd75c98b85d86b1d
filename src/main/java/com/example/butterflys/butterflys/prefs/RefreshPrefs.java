/*
 * Keeps four boolean flags in the private "Refresh" preferences file, each with a setter that
 * commits synchronously and a getter that returns false when the flag was never set. Reading a
 * flag does not clear it; it stays true, across restarts too, until its setter is called with
 * false.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

/**
 * 存shardpreferences
 */

public class RefreshPrefs {
    private static SharedPreferences prefs;
    private static ButterflyApplication app = ButterflyApplication.getInstance();//得到程序的实例

    //保存刷新my领域标记
    public static void setRefreshTerritory(boolean isRefreshTerritory) {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        // commit() finishes the write before returning, so a getter called right afterwards, from
        // any screen, sees the new value.
        prefs.edit().putBoolean("refresh_territory", isRefreshTerritory).commit();
    }

    //获取刷新my领域标记
    public static boolean isRefreshTerritory() {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        return prefs.getBoolean("refresh_territory", false);
    }

    //保存刷新gc领域标记
    public static void setGcRefreshTerritory(boolean isGcRefreshTerritory) {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        // A separate key from refresh_territory, so setting one flag leaves the other unchanged.
        prefs.edit().putBoolean("gc_refresh_territory", isGcRefreshTerritory).commit();
    }

    //获取刷新gc领域标记
    public static boolean isGcRefreshTerritory() {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        return prefs.getBoolean("gc_refresh_territory", false);
    }

    //保存刷新主圈标记
    public static void setRefreshMainquan(boolean isRefreshMainquan) {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("refresh_mainquan", isRefreshMainquan).commit();
    }

    //获取刷新主圈标记
    public static boolean isRefreshMainquan() {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        return prefs.getBoolean("refresh_mainquan", false);
    }

    //保存刷新我的圈子标记
    public static void setRefreshMyQuan(boolean isRefreshMyQuan) {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        // Each key name must match its getter exactly; a mismatch would silently return the false
        // default.
        prefs.edit().putBoolean("refresh_my_quan", isRefreshMyQuan).commit();
    }

    //获取刷新我的圈子标记
    public static boolean isRefreshMyQuan() {
        prefs = app.getSharedPreferences("Refresh", Context.MODE_PRIVATE);
        return prefs.getBoolean("refresh_my_quan", false);
    }
}
