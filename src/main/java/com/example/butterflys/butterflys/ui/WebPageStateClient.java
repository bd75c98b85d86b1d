/*
 * Tracks page loads in WebActivity's WebView. An error shows mLayoutError. A finish with no error
 * hides it. Every finish records the current URL in urls, and both the finish and error paths
 * dismiss the dialog.
 */
package com.example.butterflys.butterflys.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageStateClient extends WebViewClient {
    final WebActivity activity;
    /**
     * Cleared when each page starts and set by any error, so a finish hides the error layout only
     * when that load had no error.
     */
    private boolean pageFailed;

    WebPageStateClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView follow every link itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.pageFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.urls = this.activity.webView.getUrl();
        if (!this.pageFailed) {
            this.activity.mLayoutError.setVisibility(View.GONE);
        }
        activity.dialog.dismiss();

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload also fires for subresources such as images, so one failing resource shows
        // the error layout.
        super.onReceivedError(view, request, error);
        this.pageFailed = true;
        this.activity.mLayoutError.setVisibility(View.VISIBLE);
        activity.dialog.dismiss();

    }
}
