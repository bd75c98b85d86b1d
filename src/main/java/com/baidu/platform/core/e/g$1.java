/*
 * Forwards a finished ShareUrlResult to the owner g's listener as a POI-detail share result, and
 * drops it when no listener is set.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.ShareUrlResult;

class g$1 implements com.baidu.platform.base.b<ShareUrlResult> {
    final g a;

    g$1(g owner) {
        this.a = owner;
    }

    @Override
    public void a(ShareUrlResult t) {
        if (a.b != null) {
            a.b.onGetPoiDetailShareUrlResult(t);
        }
    }
}
