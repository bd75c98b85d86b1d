/*
 * Keeps the province and county cascade as one JSON string in the THREE_LEVEL preferences file and
 * parses it back into a ThreeLevelVo on request.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.butterflys.butterflys.mob.ThreeLevelVo;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 县区级联实体存储管理
 */
public class ThreeLevelPrefs {


    private static ButterflyApplication application = ButterflyApplication.getInstance();
    private static SharedPreferences prefs = null;
    /**
     * Shared by all callers; setProvince reassigns it before each write.
     */
    private static SharedPreferences.Editor editor;

    public static String getProvince() {
        prefs = application.getSharedPreferences("THREE_LEVEL", Context.MODE_PRIVATE);
        return prefs.getString("PROVINCE", "");
    }

    public static void setProvince(String persom) {
        prefs = application.getSharedPreferences("THREE_LEVEL", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("PROVINCE", persom);
        // commit writes synchronously before returning, so a following getProvince sees the new
        // value.
        editor.commit();

    }

    /**
     * 获取省区县一级一级的
     */
    public static ThreeLevelVo getThreeLevel() {
        // Returns null when the stored string fails to parse, because JsonSyntaxException is
        // logged and swallowed, so callers must check for null.
        ThreeLevelVo results = null;
        try {
            Gson gson = new Gson();
            String json = ThreeLevelPrefs.getProvince();
            results = NBSGsonInstrumentation.fromJson(gson, json, ThreeLevelVo.class);
        } catch (JsonSyntaxException ex) {
            Log.e("cccc", "解析错误");
        }
        return results;
    }

}
