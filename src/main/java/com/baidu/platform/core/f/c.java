/*
 * Turns a suggestion-search response into a SuggestionResult and passes it to a.a. The public
 * static a(String, SuggestionResult) maps the top-level "status" to an error code. On status 0 it
 * hands the object to the private a, which builds the SuggestionInfo list and converts coordinates
 * when the SDK is set to GCJ02.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.platform.comapi.util.CoordTrans;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class c extends com.baidu.platform.base.c {

    @Override
    public void a(String json) {
        SuggestionResult result = new SuggestionResult();
        // The JSON is parsed only when the base check a(json, result, true) returns false; the
        // result is sent on in both cases.
        if (!a(json, result, true)) {
            a(json, result);
        }
        a.a(result);
    }

    /**
     * Returns false in every case, so the outcome is carried only in result.error and the
     * suggestion list. Malformed text throws JSONException, which sets RESULT_NOT_FOUND.
     */
    public static boolean a(String json, SuggestionResult result) {
        JSONObject localJSONObject;
        try {
            localJSONObject = NBSJSONObjectInstrumentation.init(json);
            if (localJSONObject != null) {
                // optInt gives 0 when "status" is absent, so such a body is parsed as a success.
                // For example, status 2 yields SEARCH_OPTION_ERROR and status 7 falls to the
                // default RESULT_NOT_FOUND.
                switch (localJSONObject.optInt("status")) {
                    case 0:
                        a(localJSONObject, result);
                        break;
                    case 1:
                        result.error = SearchResult.ERRORNO.SEARCH_SERVER_INTERNAL_ERROR;
                        break;
                    case 2:
                        result.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
                        break;
                    default:
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return false;
    }

    /**
     * 获取建议列表
     *
     * @param localJSONObject
     * @return 对象非空时返回true
     */
    private static boolean a(JSONObject localJSONObject, SuggestionResult result) {
        boolean bool = false;
        if (localJSONObject != null) {
            // NO_ERROR is set before the array is checked. An empty or missing "result" array then
            // overwrites it with RESULT_NOT_FOUND, and the method still returns true.
            result.error = SearchResult.ERRORNO.NO_ERROR;
            JSONArray localJSONArray = localJSONObject.optJSONArray("result");
            if ((localJSONArray != null) && (localJSONArray.length() != 0)) {
                ArrayList<SuggestionResult.SuggestionInfo> infos = new ArrayList<SuggestionResult.SuggestionInfo>();
                // Each non-null entry becomes one SuggestionInfo, kept in array order. The fields
                // take optString values, so a missing name, city, district or uid gives an empty
                // string.
                for (int i = 0; i < localJSONArray.length(); i++) {
                    JSONObject jsonObj = (JSONObject) localJSONArray.opt(i);
                    if (jsonObj != null) {
                        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                        String str = jsonObj.optString("name");
                        if (str != null) {
                            info.key = str;
                        }
                        str = jsonObj.optString("city");
                        if (str != null) {
                            info.city = str;
                        }
                        str = jsonObj.optString("district");
                        if (str != null) {
                            info.district = str;
                        }
                        str = jsonObj.optString("uid");
                        if (str != null) {
                            info.uid = str;
                        }
                        JSONObject locationJson = jsonObj.optJSONObject("location");
                        if (locationJson != null) {
                            LatLng localLatLng = new LatLng(locationJson.optDouble("lat"), locationJson.optDouble("lng"));
                            // The point is built from lat and lng. When the SDK coordinate type is
                            // GCJ02 it goes through CoordTrans.baiduToGcj; otherwise it is stored
                            // as read.
                            if (SDKInitializer.getCoordType() == CoordType.GCJ02)
                                localLatLng = CoordTrans.baiduToGcj(localLatLng);
                            info.pt = localLatLng;
                        }
                        infos.add(info);
                    }
                }
                result.setSuggestionInfo(infos);
                bool = true;
            } else {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                bool = true;
            }
        }
        return bool;
    }
}
