// Stand-in for the Baidu search SDK's request: a path on Baidu's web service and its query, sent to the host the baidu.server setting names.
package com.baidu.platform.base;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SearchRequest {
    private final String path;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    protected SearchRequest(String path) {
        this.path = path;
    }

    /** The request's URL; the host is the baidu.server setting (a system property), Baidu's own by default. */
    public String url() {
        StringBuilder url = new StringBuilder(System.getProperty("baidu.server", "https://api.map.baidu.com")).append(path);
        char separator = '?';
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                url.append(separator).append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }
}
