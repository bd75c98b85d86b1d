// Stand-in for the Baidu search SDK's SearchResult: the outcome every search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, SEARCH_OPTION_ERROR, SEARCH_SERVER_INTERNAL_ERROR, NETWORK_ERROR, PERMISSION_UNFINISHED
    }

    public ERRORNO error;
}
