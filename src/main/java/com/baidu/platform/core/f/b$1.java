/*
 * Delivers a SuggestionResult to owner b's listener through onGetSuggestionResult, or drops it
 * when that listener is null.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.sug.SuggestionResult;

class b$1 implements com.baidu.platform.base.b<SuggestionResult> {
    final b a;

    b$1(b owner) {
        this.a = owner;
    }

    @Override
    public void a(SuggestionResult t) {
        if (a.b != null) {
            a.b.onGetSuggestionResult(t);
        }
    }
}
