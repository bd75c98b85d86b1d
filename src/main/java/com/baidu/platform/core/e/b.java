/*
 * Builds the "/share/location" request from a LocationShareURLOption, with the point, name and
 * snippet as parameters and a JSON reply.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.platform.base.SearchRequest;

/**
 * The location share request: the point, its name and its description.
 */
public class b extends SearchRequest {
    public b(LocationShareURLOption option) {
        super("/share/location");
        // The location parameter is added only when there is a point, as latitude then longitude;
        // for example, 39.9 and 116.4 give "39.9,116.4".
        if (option.mLocation != null) {
            params.put("location", option.mLocation.latitude + "," + option.mLocation.longitude);
        }
        params.put("name", option.mName);
        params.put("snippet", option.mSnippet);
        params.put("output", "json");
    }
}
