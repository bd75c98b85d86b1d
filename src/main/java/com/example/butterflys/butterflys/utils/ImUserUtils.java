package com.example.butterflys.butterflys.utils;

import com.example.butterflys.butterflys.mob.imUserVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 议事厅聊天消息: a message travels as the JSON of imUserVo, carrying the logged-in user as sender.
 */
public class ImUserUtils {

    /**
     * A notice about a user (5 entered, 6 left).
     */
    public static imUserVo createImUser(int sendType, String userName) {
        imUserVo user = new imUserVo();
        user.sendType = sendType;
        user.userName = userName;
        return user;
    }

    public static imUserVo parseImUser(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        imUserVo user = new imUserVo();
        user.icon = object.optString("icon");
        user.connect = object.optString("connect");
        user.sendType = object.getInt("sendType");
        user.userId = object.optLong("userId");
        user.url = object.optString("url");
        user.time = object.optString("time");
        user.userName = object.optString("userName");
        user.sex = object.optInt("sex");
        return user;
    }

    /**
     * A text message (type 1) from the logged-in user.
     */
    public static String createImUserJson(String connect) {
        return createJson(1, connect);
    }

    /**
     * The empty message (type 4) that keeps the room alive; the list does not show it.
     */
    public static String createEmptyImUserJson() {
        return createJson(4, "");
    }

    private static String createJson(int sendType, String connect) {
        JSONObject object = new JSONObject();
        try {
            object.put("icon", LoginPrefs.getIcon());
            object.put("connect", connect);
            object.put("sendType", sendType);
            object.put("userId", LoginPrefs.getId());
            object.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            object.put("userName", LoginPrefs.getUname());
            object.put("sex", LoginPrefs.getSexValue());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }
}
