/*
 * Static getters and setters for app state flags, each kept in its own named SharedPreferences
 * file. Every call reopens its file into the shared static prefs field, so that field reflects
 * only the last call. Writes use commit, which writes synchronously on the calling thread. Readers
 * return false or 1 when nothing is stored. clearAll wipes four files and leaves task_status,
 * if_get_facility and the per-task files intact.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

/**
 * App使用过程中状态信息存储，如是否有新消内容
 */
public class AppStatePrefs {

    /**
     * Captured once when the class is initialised and used for every lookup.
     */
    private static ButterflyApplication application = ButterflyApplication.getInstance();
    private static SharedPreferences prefs = null;

    /**
     * 清除所有信息
     */
    public static void clearAll() {
        // Each clear is committed separately, so if one fails the files cleared before it stay
        // empty.
        prefs = application.getSharedPreferences("quan_sq_red", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();

        prefs = application.getSharedPreferences("is_look", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();

        prefs = application.getSharedPreferences("is_pinglun", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();

        prefs = application.getSharedPreferences("is_my_news", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    public static void setTaskStatus(int status) {
        prefs = application.getSharedPreferences("task_status", Context.MODE_PRIVATE);
        prefs.edit().putInt("status", status).commit();
    }

    /**
     * red is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public static void setQuanSqRed(Boolean red) {
        prefs = application.getSharedPreferences("quan_sq_red", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("quan_sq01", red).commit();
    }

    public static void setLookFlag(String id, boolean flag) {
        prefs = application.getSharedPreferences("is_look", Context.MODE_PRIVATE);
        // The key embeds the id, so id "42" is stored as "id_42"; getLookFlag builds the same key
        // to read it back.
        prefs.edit().putBoolean("id_" + id, flag).commit();
    }


    public static void setPinglunFlag(boolean flag) {
        prefs = application.getSharedPreferences("is_pinglun", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("id_pl", flag).commit();
    }

    public static void setFacilityFlag(boolean flag,long id) {
        // Each task id gets its own file: id 7 uses file "My_Task_Btn7" with key "Facility".
        prefs = application.getSharedPreferences("My_Task_Btn"+id, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("Facility", flag).commit();
    }


    public static boolean getFacilityFlag(long id) {
        prefs = application.getSharedPreferences("My_Task_Btn"+id, Context.MODE_PRIVATE);
        return prefs.getBoolean("Facility", false);
    }



    public static boolean getLookFlag(String id) {
        prefs = application.getSharedPreferences("is_look", Context.MODE_PRIVATE);
        return prefs.getBoolean("id_" + id, false);
    }


    public static void setFacilityStatus(int status) {
        prefs = application.getSharedPreferences("if_get_facility", Context.MODE_PRIVATE);
        // Uses the same key name "Facility" as the per-task flag but in a different file, so the
        // two never collide.
        prefs.edit().putInt("Facility", status).commit();
    }

    public static void setNewsFlag(boolean flag) {
        prefs = application.getSharedPreferences("is_my_news", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("news", flag).commit();
    }


    //是否有评论
    public static boolean getPinglunFlag() {
        prefs = application.getSharedPreferences("is_pinglun", Context.MODE_PRIVATE);
        return prefs.getBoolean("id_pl", false);
    }

    //是否有消息
    public static boolean getNewsFlag() {
        prefs = application.getSharedPreferences("is_my_news", Context.MODE_PRIVATE);
        return prefs.getBoolean("news", false);
    }


    public static Boolean getQuanSqRed() {
        prefs = application.getSharedPreferences("quan_sq_red", Context.MODE_PRIVATE);
        return prefs.getBoolean("quan_sq01", false);
    }

    public static int getTaskStatus() {
        prefs = application.getSharedPreferences("task_status", Context.MODE_PRIVATE);
        // Defaults to 1, not 0, when no status has been saved.
        return prefs.getInt("status", 1);
    }

    public static int getFacilityStatus() {
        prefs = application.getSharedPreferences("if_get_facility", Context.MODE_PRIVATE);
        return prefs.getInt("Facility", 1);
    }
}
