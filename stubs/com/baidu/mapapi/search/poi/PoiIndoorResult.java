// Stand-in for the Baidu search SDK's PoiIndoorResult: an indoor POI search's result (the app asks none).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
