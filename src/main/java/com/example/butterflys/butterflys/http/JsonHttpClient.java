/*
 * Sends requests through a per-instance KJHttp. postParams posts pid and a Gson-encoded param map
 * to the qy.json URL. It adds the stored token and userCode unless pid is "1001001". sendRequest
 * issues a GET to any URL with empty parameters.
 */
package com.example.butterflys.butterflys.http;

import android.util.Log;

import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.google.gson.Gson;

import java.util.Map;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpParams;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;

/**
 * One KJHttp and one config per instance. Both methods set the timeout on the shared config before
 * every request.
 */
public class JsonHttpClient {
    private KJHttp kjHttp = new KJHttp();
    private HttpConfig httpConfig = new HttpConfig();
    /**
     * Static, so turning it on logs request params here and raw responses in HttpAppStringCallBcak
     * across all instances.
     */
    public static boolean debugMode = false;

    /**
     * 以pid和参数集合提交请求 除登录接口外附带token和userCode
     */
    public void postParams(String pid, Map paramMap, HttpCallBack httpCallBack) {
        // 链接超时时间
        httpConfig.timeout = 10000;
        Gson gson = new Gson();
        HttpParams params = new HttpParams();
        params.put("pid", pid);
        params.put("param", gson.toJson(paramMap));
        // Only this exact pid skips the credentials; a null pid throws here.
        if (!pid.equals("1001001")) {
            params.put("token", LoginPrefs.getUserToken());
            params.put("userCode", LoginPrefs.getUserCode());
        }
        if (debugMode) {
            Log.e("jsonHttp", gson.toJson(paramMap));
        }
        kjHttp.setConfig(httpConfig);
        kjHttp.post(ServerUrls.getQyJsonUrl(), params, false, httpCallBack);
    }

    public void sendRequest(String url, HttpCallBack stringCallBcak) {
        // Same 10000 ms timeout as postParams, reapplied because both methods share one config
        // object.
        httpConfig.timeout = 10000;
        HttpParams params = new HttpParams();
        kjHttp.setConfig(httpConfig);
        kjHttp.get(url, params, false, stringCallBcak);
    }
}
