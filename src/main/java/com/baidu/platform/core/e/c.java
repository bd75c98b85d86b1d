package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.platform.base.SearchRequest;

/**
 * The POI detail share request, by the POI's uid.
 */
public class c extends SearchRequest {
    public c(PoiDetailShareURLOption option) {
        super("/share/poi");
        params.put("uid", option.mUid);
        params.put("output", "json");
    }
}
