// Stand-in for the Baidu search SDK's parser base (com.baidu.platform.base.c): turns a reply's text into a result for the callback.
package com.baidu.platform.base;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

public abstract class c {
    /** What a_2 hands over when the request got no reply: the SDK's inner error. */
    public static final String NETWORK_ERROR_REPLY = "{\"SDK_InnerError\":{\"httpStateError\":\"NETWORK_ERROR\"}}";

    @SuppressWarnings("rawtypes")
    protected b a;
    private SearchType searchType;

    /** Parses the reply text and hands the result to the callback. */
    public abstract void a(String json);

    public void a(b<?> callback) {
        a = callback;
    }

    public void a(SearchType type) {
        searchType = type;
    }

    public SearchType a() {
        return searchType;
    }

    /**
     * The errors every search shares: no reply (NETWORK_ERROR) and, for a search that needs the SDK
     * ready (needsSdk), a search before SDKInitializer.initialize (PERMISSION_UNFINISHED). Returns
     * true when it set one of them.
     */
    public boolean a(String json, SearchResult result, boolean needsSdk) {
        if (needsSdk && !SDKInitializer.isInitialized()) {
            result.error = SearchResult.ERRORNO.PERMISSION_UNFINISHED;
            return true;
        }
        if (json == null || NETWORK_ERROR_REPLY.equals(json)) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            return true;
        }
        return false;
    }
}
