/*
 * Caches raw JSON for the main screen's tabs as strings in the private "main" preferences file and
 * rebuilds lists from it. Each save method stores a response string under a tab key. Each load
 * method reads one key, parses it with Gson into a response object and hands the parsed list to
 * the given adapter, so the adapter shows cached data when a save has happened earlier. A separate
 * "main_is" file holds the is_tab flag, which clearAll leaves untouched.
 */
package com.example.butterflys.butterflys.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.butterflys.butterflys.adapter.MatchListAdapter;
import com.example.butterflys.butterflys.adapter.RankAdapter;
import com.example.butterflys.butterflys.adapter.RecruitListAdapter;
import com.example.butterflys.butterflys.adapter.StickTerritoryAdapter;
import com.example.butterflys.butterflys.adapter.TeamRankAdapter;
import com.example.butterflys.butterflys.mob.RankingObjectVo;
import com.example.butterflys.butterflys.mob.RecruitListVo;
import com.example.butterflys.butterflys.mob.StickReleaseListVo;
import com.example.butterflys.butterflys.mob.YuebaListVo;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.google.gson.Gson;

/**
 * 主界面SP存储
 *
 */

public class MainPrefs {
    /**
     * Reassigned on every call rather than held open; these statics hold only the last handle
     * used.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static ButterflyApplication app = ButterflyApplication.getInstance();

    /**
     * After this, every getTab method returns "" and every load method leaves its adapter
     * unchanged.
     */
    public static void clearAll() {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
    }

    public static void saveTabOne(String tabOne) {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Each save commits synchronously, so a load called right after sees the new string.
        editor = prefs.edit();
        editor.putString("tab_one", tabOne);
        editor.commit();
    }

    public static String getTabOne() {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getString("tab_one", "");
    }

    public static void loadCircleRank(TeamRankAdapter adapter) {
        // Any failure, such as malformed JSON, a null result from Gson or a null data field, lands
        // in the empty catch, so the adapter keeps its earlier contents and nothing is reported.
        try {
            Gson gson = new Gson();
            String json;
            RankingObjectVo vo;

            // An empty or missing cache skips parsing, leaving the adapter's current list in
            // place.
            if (!TextUtils.isEmpty(getTabOne())) {
                json = getTabOne();
                vo = gson.fromJson(json, RankingObjectVo.class);
                // The circle rank comes from tab_one, while loadLivenessRank parses tab_one_gr
                // into the same RankingObjectVo type and reads user_liveness_rank.
                adapter.setRankList(vo.data.circle_integeral_rank);
            }
        } catch (Exception e) {
            // TODO: handle exception
        }
    }

    public static void loadLivenessRank(RankAdapter adapter) {
        try {
            Gson gson = new Gson();
            String json;
            RankingObjectVo vo;

            if (!TextUtils.isEmpty(getTabOneGr())) {
                json = getTabOneGr();
                vo = gson.fromJson(json, RankingObjectVo.class);
                adapter.setItems(vo.data.user_liveness_rank);
            }
        } catch (Exception e) {
            // TODO: handle exception
        }

    }

    public static void saveTabOneGr(String tabOneGr) {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("tab_one_gr", tabOneGr);
        editor.commit();
    }

    public static String getTabOneGr() {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getString("tab_one_gr", "");
    }

    public static void saveTabTwo(String tabTwo) {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("tab_two", tabTwo);
        editor.commit();
    }

    public static String getTabTwo() {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getString("tab_two", "");
    }

    public static void loadYuebaList(MatchListAdapter adapter) {
        try {
            Gson gson = new Gson();
            String json;
            YuebaListVo vo;
            if (!TextUtils.isEmpty(getTabTwo())) {
                json = getTabTwo();
                vo = gson.fromJson(json, YuebaListVo.class);
                // YuebaListVo's data goes straight to setList, unlike the rank loaders, which dig
                // one level deeper into data.
                adapter.setList(vo.data);
            }
        } catch (Exception e) {
            // TODO: handle exception
        }
    }

    public static void saveTabFour(String tabFour) {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("tab_four", tabFour);
        editor.commit();
    }

    public static String getTabFour() {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getString("tab_four", "");
    }

    public static void saveTabRecruit(String tabRecruit){
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("tab_recruit", tabRecruit);
        editor.commit();
    }

    public static String getTabRecruit(){
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        return prefs.getString("tab_recruit", "");
    }

    /**
     * Stores tab_four_top; loadStickRelease parses tab_four, not this key.
     */
    public static void saveTabFourTop(String tabFourTop) {
        prefs = app.getSharedPreferences("main", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString("tab_four_top", tabFourTop);
        editor.commit();
    }

    public static void loadStickRelease(StickTerritoryAdapter adapter) {
        try {
            Gson gson = new Gson();
            String json;
            StickReleaseListVo vo;
            if (!TextUtils.isEmpty(getTabFour())) {
                json = getTabFour();
                vo = gson.fromJson(json, StickReleaseListVo.class);
                adapter.setItems(vo.data);
            }
        } catch (Exception e) {
            // TODO: handle exception
        }
    }

    /**
     * Same read, check and parse path as the other loaders, with tab_recruit parsed as
     * RecruitListVo and its data passed to setItems.
     */
    public static void loadRecruitList(RecruitListAdapter adapter){
        try {
            Gson gson = new Gson();
            String json;
            RecruitListVo vo;
            if(!TextUtils.isEmpty(getTabRecruit())){
                json = getTabRecruit();
                vo = gson.fromJson(json,RecruitListVo.class);
                adapter.setItems(vo.data);
            }
        } catch (Exception e){
            // TODO: handle exception
        }
    }

    /**
     * Kept in "main_is", apart from the tab caches, so clearAll does not reset it.
     */
    public static void saveIsTab(boolean isTab) {
        prefs = app.getSharedPreferences("main_is", Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean("is_tab", isTab);
        editor.commit();
    }

    public static boolean getIsTab() {
        prefs = app.getSharedPreferences("main_is", Context.MODE_PRIVATE);
        // Defaults to true, so the flag reads true until saveIsTab(false) has been called.
        return prefs.getBoolean("is_tab", true);
    }

}
