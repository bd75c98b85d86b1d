/*
 * Starts suggestion searches. a() clears the listener and a(listener) sets it. Each search
 * installs a fresh parser c with a b$1 callback and the suggestion SearchType before it submits
 * the request.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.platform.base.SearchType;

public class b extends com.baidu.platform.base.a_2 implements a_2 {
    OnGetSuggestionResultListener b = null;
    @Override
    public void a() {
        b = null;
    }

    @Override
    public void a(OnGetSuggestionResultListener listener) {
        b = listener;
    }

    @Override
    public boolean a(SuggestionSearchOption option) {
        a = new c();
        a.a(new b$1(this));
        a.a(SearchType.SUGGESTION_SEARCH_TYPE);
        d request = new d(option);
        return a(request);
    }

}
