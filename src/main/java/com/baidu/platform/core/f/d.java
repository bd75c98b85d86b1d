package com.baidu.platform.core.f;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.platform.base.SearchRequest;

/**
 * The suggestion request: the keyword and the city it is asked in.
 */
public class d extends SearchRequest {
    public d(SuggestionSearchOption option) {
        super("/place/v2/suggestion");
        params.put("query", option.mKeyword);
        params.put("region", option.mCity);
        params.put("output", "json");
    }
}
