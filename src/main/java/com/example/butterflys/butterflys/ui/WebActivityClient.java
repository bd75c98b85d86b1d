/*
 * WebViewClient that holds a WebActivity reference but overrides nothing, so default loading
 * applies.
 */
package com.example.butterflys.butterflys.ui;

import android.webkit.WebViewClient;

class WebActivityClient extends WebViewClient {

    WebActivityClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    final WebActivity activity;
}
