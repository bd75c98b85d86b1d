/*
 * Builds the "/share/route" request from a RouteShareURLOption. The start and end points become
 * origin and destination parameters, and the reply is JSON.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.share.RouteShareURLOption;
import com.baidu.platform.base.SearchRequest;

/**
 * The route share request: the route's start and end points.
 */
public class e extends SearchRequest {
    public e(RouteShareURLOption option) {
        super("/share/route");
        params.put("origin", point(option.mFrom == null ? null : option.mFrom.getLocation()));
        params.put("destination", point(option.mTo == null ? null : option.mTo.getLocation()));
        params.put("output", "json");
    }

    /**
     * Formats a point as "latitude,longitude", for example "39.9,116.4". It returns null when the
     * route end or its location is missing.
     */
    private static String point(LatLng location) {
        return location == null ? null : location.latitude + "," + location.longitude;
    }
}
