// Stand-in for the Baidu search SDK's PoiDetailShareURLOption: the POI (by uid) whose share URL is asked.
package com.baidu.mapapi.search.share;

public class PoiDetailShareURLOption {
    public String mUid;

    public PoiDetailShareURLOption poiUid(String uid) {
        mUid = uid;
        return this;
    }
}
