/*
 * Declares a suggestion search: a listener setter, a call that takes no arguments, and a request
 * call that returns a boolean.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Suggestion search: places for a keyword.
 */
public interface a_2 {
    void a();

    void a(OnGetSuggestionResultListener listener);

    boolean a(SuggestionSearchOption option);
}
