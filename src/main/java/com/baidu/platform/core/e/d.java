/*
 * Parses a route-share response string into a ShareUrlResult and passes that result to a.a whether
 * or not parsing succeeded. The base-class check a(json, result, false) runs first, and the JSON
 * is read only when that check returns false.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends com.baidu.platform.base.c {

    @Override
    public void a(String json) {
        ShareUrlResult result = new ShareUrlResult();
        if (!a(json, result, false)) {
            if (json == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }
            JSONObject localJSONObject;
            try {
                if (json != null) {
                    localJSONObject = NBSJSONObjectInstrumentation.init(json);
                    // optInt yields 0 when "status_sdk" is absent, so a body without that key
                    // counts as success, and url becomes "" if "shorturl" is also missing.
                    if (0 == localJSONObject.optInt("status_sdk")) {
                        String url = localJSONObject.optString("shorturl");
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
