// Stand-in for the Baidu search SDK's SearchType: which search a parser answers.
package com.baidu.platform.base;

public enum SearchType {
    POI_NEARBY_SEARCH, SUGGESTION_SEARCH_TYPE, LOCATION_SEARCH_SHARE, POI_DETAIL_SHARE, ROUTE_PLAN_SHARE
}
