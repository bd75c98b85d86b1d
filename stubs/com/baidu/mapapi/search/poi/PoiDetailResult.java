// Stand-in for the Baidu search SDK's PoiDetailResult: a POI detail search's result (the app asks none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
