/*
 * Shows a web page in a WebView under a title, both taken from the "urls" and "name" extras, with
 * JavaScript on and caching off. setRootView reads the extras and registers crash reporting.
 * initWidget either loads the URL or, when it is empty, shows the error layout. The back button
 * steps through WebView history before closing, and the retry button hides the error layout and
 * reloads the same URL.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pgyersdk.crash.PgyCrashManager;

import org.kymjs.kjframe.ui.BindView;

@NBSInstrumented
public class WebActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(id = R.id.web)
    public WebView webView;
    @BindView(id = R.id.img_btn_back, click = true)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.btn_again_loading, click = true)
    public Button mBtnAgainLoading;
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;

    /**
     * The page address; null or empty makes initWidget show the error layout instead of loading.
     */
    String urls;
    private String name;
    @Override
    public void setRootView() {
        super.setRootView();
        urls = getIntent().getStringExtra("urls");
        name = getIntent().getStringExtra("name");
        setContentView(R.layout.web);
        PgyCrashManager.register(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        mTopname.setText(name);
        webView.setWebViewClient(new WebActivityClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, including a retry, fetch from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A WebView keeps only its latest client, so this one replaces the WebActivityClient set
        // above.
        webView.setWebViewClient(new WebPageStateClient(this));
        if (TextUtils.isEmpty(urls)) {
            mLayoutError.setVisibility(View.VISIBLE);
            // No load starts in this branch, so dialog is dismissed here.
            dialog.dismiss();
        } else {
            // Clearing history first keeps the back button from returning to earlier pages.
            webView.clearHistory();
            webView.loadUrl(urls);
        }

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.img_btn_back:
                // Back walks the page history first and closes the activity only when none is
                // left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btn_again_loading:
                // Retry shows dialog again and hides the error layout before reloading, repeating
                // the initial load path.
                dialog.show();
                mLayoutError.setVisibility(View.GONE);
                webView.clearHistory();
                webView.loadUrl(urls);
                break;
            case R.id.layout_nodata:
                finish();
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // NBS tracing is reported before the superclass handles each lifecycle step.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
