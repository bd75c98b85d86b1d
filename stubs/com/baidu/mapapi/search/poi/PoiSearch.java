// Stand-in for the Baidu search SDK's PoiSearch (a search service not rebuilt): a nearby search asks the host the baidu.server setting names (place/v2/search, Baidu's Place API reply) and answers with the POIs of the reply, or none.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.platform.base.SearchRequest;
import com.baidu.platform.base.SearchType;
import com.baidu.platform.comapi.util.CoordTrans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch extends com.baidu.platform.base.a_2 {
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Results that arrive after destroy are dropped; a destroyed search sends nothing. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        // A destroyed search or a missing option, location or keyword returns false here, unlike
        // the Baidu SDK, which throws IllegalStateException once destroyed and
        // IllegalArgumentException for the missing fields.
        if (destroyed || option == null || option.location == null || option.keyword == null) {
            return false;
        }
        a = new NearbyParser();
        a.a(SearchType.POI_NEARBY_SEARCH);
        a.a(new com.baidu.platform.base.b<PoiResult>() {
            @Override
            public void a(PoiResult result) {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return a(new NearbyRequest(option));
    }

    private static class NearbyRequest extends SearchRequest {
        NearbyRequest(PoiNearbySearchOption option) {
            super("/place/v2/search");
            params.put("query", option.keyword);
            params.put("location", option.location.latitude + "," + option.location.longitude);
            params.put("radius", String.valueOf(option.radius));
            params.put("page_size", String.valueOf(option.pageCapacity));
            params.put("output", "json");
        }
    }

    /** Place API reply: status 0 with "results", each with name, uid, address, telephone and location {lat, lng}. */
    private static class NearbyParser extends com.baidu.platform.base.c {
        @SuppressWarnings("unchecked")
        @Override
        public void a(String json) {
            PoiResult result = new PoiResult();
            if (!a(json, result, true)) {
                try {
                    JSONObject reply = new JSONObject(json);
                    JSONArray results = reply.optJSONArray("results");
                    if (reply.optInt("status", -1) == 2) {
                        result.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
                    } else if (reply.optInt("status", -1) != 0) {
                        result.error = SearchResult.ERRORNO.SEARCH_SERVER_INTERNAL_ERROR;
                    } else if (results == null || results.length() == 0) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    } else {
                        List<PoiInfo> pois = new ArrayList<PoiInfo>();
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject item = results.getJSONObject(i);
                            PoiInfo poi = new PoiInfo();
                            poi.name = item.optString("name");
                            poi.uid = item.optString("uid");
                            poi.address = item.optString("address");
                            poi.phoneNum = item.optString("telephone");
                            JSONObject location = item.optJSONObject("location");
                            if (location != null) {
                                poi.location = new LatLng(location.optDouble("lat"), location.optDouble("lng"));
                                if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                                    poi.location = CoordTrans.baiduToGcj(poi.location);
                                }
                            }
                            pois.add(poi);
                        }
                        result.pois = pois;
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (JSONException e) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
            }
            a.a(result);
        }
    }
}
