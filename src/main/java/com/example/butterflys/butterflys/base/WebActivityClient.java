/*
 * WebViewClient bound to a WebActivity that overrides nothing, keeping default behaviour.
 */
package com.example.butterflys.butterflys.base;

import android.webkit.WebViewClient;

class WebActivityClient extends WebViewClient {

    final WebActivity activity;

    WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

}
