/*
 * Parses a location or POI-detail share response into a ShareUrlResult and passes the result to
 * a.a. It checks a "state" string rather than a numeric status. Unlike d, it runs no base-class
 * check first, so a null input goes straight to RESULT_NOT_FOUND.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class f extends com.baidu.platform.base.c {
    @Override
    public void a(String json) {
        JSONObject localJSONObject;
        ShareUrlResult result = new ShareUrlResult();
        if (json == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            try {
                localJSONObject = NBSJSONObjectInstrumentation.init(json);
                if (localJSONObject != null) {
                    String state = localJSONObject.optString("state");
                    // optString returns "" for a missing "state", so any reply whose state is not
                    // exactly "success" ends as RESULT_NOT_FOUND.
                    if (state.equals("success")) {
                        String url = localJSONObject.optString("url");
                        result.setUrl(url);
                        result.setType(a().ordinal());
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    } else {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
        }
        a.a(result);
    }
}
