/*
 * Declares a share-URL search: a listener setter, a call that takes no arguments, and three
 * request calls that each return a boolean, one each for a location, a POI detail or a route
 * option.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;

/**
 * Share URL search: a location, a POI or a route.
 */
public interface a_2 {
    void a();

    void a(OnGetShareUrlResultListener listener);

    boolean a(LocationShareURLOption option);

    boolean a(PoiDetailShareURLOption option);

    boolean a(RouteShareURLOption option);
}
