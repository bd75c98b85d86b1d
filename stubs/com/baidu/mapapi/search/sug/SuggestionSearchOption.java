// Stand-in for the Baidu search SDK's SuggestionSearchOption: the keyword and city to suggest places for.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public String mKeyword;
    public String mCity;

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }
}
