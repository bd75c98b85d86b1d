/*
 * WebView callbacks for WebActivity that track whether the current load failed, toggle the
 * activity's error view, and dismiss its loading dialog when a page ends either way.
 */
package com.example.butterflys.butterflys.base;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class  WebPageClient extends WebViewClient {

    final WebActivity activity;

    /**
     * Reset in onPageStarted and set in onReceivedError, so onPageFinished can tell whether this
     * load hit an error.
     */
    private boolean loadFailed;

    WebPageClient(WebActivity activity) {
        this.activity = activity;
    }

    // 拦截网页的加载
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        return false;

    }


    // onPageFinished在页面打开完毕时调用，而onPageStarted则在页面打开时调用。
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (!loadFailed) {
            // Only a clean load updates urls, so the retry button reloads the last page that
            // worked.
            activity.urls = activity.webView.getUrl();
            activity.mLayoutError.setVisibility(View.GONE);
        }
        // 数据加载成功关闭加载框
        activity.dialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadFailed = false;
    }


    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        loadFailed = true;
        activity.mLayoutError.setVisibility(View.VISIBLE);
        // 数据加载失败关闭加载框
        activity.dialog.dismiss();
    }
}
