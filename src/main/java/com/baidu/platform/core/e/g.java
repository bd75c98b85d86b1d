/*
 * Issues share-URL requests for locations, POI details and routes and reports all of them to the
 * one listener field b. Each request method replaces the parser held in a, hands it one of the g$
 * callbacks and a SearchType, then submits the request built from its option and returns the
 * boolean from a(request).
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;
import com.baidu.platform.base.SearchType;

public class g extends com.baidu.platform.base.a_2 implements a_2 {
    OnGetShareUrlResultListener b = null;

    @Override
    public void a() {
        // Callbacks that arrive after this find b null and discard their results.
        b = null;
    }

    @Override
    public void a(OnGetShareUrlResultListener listener) {
        b = listener;
    }

    @Override
    public boolean a(LocationShareURLOption option) {
        a = new f();
        a.a(new g$2(this));
        a.a(SearchType.LOCATION_SEARCH_SHARE);
        b request = new b(option);
        return a(request);
    }

    @Override
    public boolean a(PoiDetailShareURLOption option) {
        a = new f();
        a.a(new g$1(this));
        a.a(SearchType.POI_DETAIL_SHARE);
        c request = new c(option);
        return a(request);
    }

    @Override
    public boolean a(RouteShareURLOption option) {
        // Route sharing uses d, which reads status_sdk and shorturl; the location and POI-detail
        // methods use f.
        a = new d();
        a.a(new g$3(this));
        a.a(SearchType.ROUTE_PLAN_SHARE);
        e request = new e(option);
        return a(request);
    }
}
