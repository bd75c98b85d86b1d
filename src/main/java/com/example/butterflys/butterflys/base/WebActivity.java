/*
 * Detail screen that shows a server-hosted H5 page for the YuebaVo passed in the "vo" extra.
 * setRootView reads the extra and sets the layout, and initWidget builds the page URL, configures
 * the WebView and loads it. WebPageClient reports page finishes and errors back through the public
 * fields and the inherited dialog. The back button walks WebView history before closing, and retry
 * reloads the stored url.
 */
package com.example.butterflys.butterflys.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pgyersdk.crash.PgyCrashManager;

import org.kymjs.kjframe.ui.BindView;

/**
 * 详情的h5
 */
@NBSInstrumented
public class WebActivity extends BaseActivity implements TraceFieldInterface{

    // h5加载失败提示
    @BindView(id = R.id.layout_error)
    public LinearLayout mLayoutError;
    // 加载失败的再次加载
    @BindView(click = true, id = R.id.btn_again_loading)
    public Button mBtnAgainLoading;
    @BindView(id = R.id.web)
    public WebView webView;
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;

    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    /**
     * Starts as the built URL. WebPageClient replaces it with each page URL that finishes without
     * error, and retry reloads whatever it holds.
     */
    String urls;
    private YuebaVo vo;


    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // vo is read from the "vo" extra in setRootView, which must already have run; its id is
        // appended as the page query parameter. The admin server's address is the
        // butterflys.admin setting, today's address by default.
        urls = System.getProperty("butterflys.admin", "http://203.0.113.10:8090") + "/AdminSystem/view/h5/h5.html?id=" + vo.id;

        //标题
        mTopname.setText("详情");

        webView.setWebViewClient(new WebActivityClient(this));
        // JavaScript is enabled for the H5 page, and LOAD_NO_CACHE makes every load fetch from the
        // network instead of the cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This client replaces the one set just above and is the one that receives the page
        // events.
        webView.setWebViewClient(new WebPageClient(this));
        if (TextUtils.isEmpty(urls)) {
            mLayoutError.setVisibility(View.VISIBLE);
            // 数据加载失败关闭加载框
            dialog.dismiss();
        } else {
            // Clearing history first means the back handler closes the screen instead of returning
            // to pages from an earlier load.
            webView.clearHistory();
            webView.loadUrl(urls);
        }

    }


    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            case R.id.layout_nodata:
                finish();
                break;
            case R.id.btn_again_loading:
                // err view
                dialog.show();
                // Retry hides the error view and reloads urls while the dialog shows;
                // WebPageClient dismisses the dialog when the page finishes or fails.
                mLayoutError.setVisibility(View.GONE);
                webView.clearHistory();
                webView.loadUrl(urls);
                break;
            case R.id.img_btn_back:
                // Steps back through pages visited inside the WebView and only closes the screen
                // once no history is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }


    }


    @Override
    public void setRootView() {
        super.setRootView();
        // Reveice传递过来的Serializable序列化对象
        vo = (YuebaVo) getIntent().getSerializableExtra("vo");

        // vo is read before the layout is set; initWidget dereferences vo.id, so the extra must be
        // present.
        setContentView(R.layout.web);


        PgyCrashManager.register(this);
    }

    /**
     * These lifecycle overrides report each event by class name to the tracing agent before
     * passing on to super.
     */
    public void onPostCreate(Bundle paramBundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(paramBundle);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
