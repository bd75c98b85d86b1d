/*
 * initData turns the intent extras into flags, and initWidget uses them to decide which views
 * show. The progress area and background button start hidden, the cancel button shows only for
 * optional updates, and the prompt hides when there is nothing to download. The confirm button
 * goes to NotificationUpdateClickListener. The binder, bind flag, progress listener and handler
 * are fields shared with the Notification helper classes, and onDestroy unbinds the service only
 * when the bound flag is set.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.example.butterflys.butterflys.download.DownloadService;

import org.kymjs.kjframe.ui.BindView;

/**
 * The update screen: shows the update text from "content", and on confirm has DownloadService
 * fetch "Url_apk" while the progress shows here. "type" 1 is a forced update (no way to skip),
 * "game" marks the game client's download, "completed" set to "yes" comes from the finished
 * download's notification.
 */
public class NotificationUpdateActivity extends BaseActivity {

    /**
     * Callback type whose single method receives progress data as an Object; the instance used
     * here is NotificationProgressListener.
     */
    public interface ProgressListener {
        void onMessage(Object data);
    }

    @BindView(id = R.id.layout_update_prompt)
    LinearLayout updatePromptView;
    @BindView(id = R.id.txt_update_content)
    TextView contentText;
    @BindView(id = R.id.btn_update_confirm)
    Button confirmButton;
    @BindView(id = R.id.btn_update_cancel, click = true)
    Button cancelButton;
    @BindView(id = R.id.layout_update_progress)
    LinearLayout progressLayout;
    @BindView(id = R.id.update_progressbar)
    ProgressBar progressBar;
    @BindView(id = R.id.txt_update_progress)
    TextView progressText;
    @BindView(id = R.id.btn_update_background, click = true)
    Button actionView;

    String apkUrl;
    int downloadType;
    boolean shouldDownload;
    boolean showActionView;
    NetworkInfo networkState;

    DownloadService.DownloadBinder downloadBinder;
    boolean isBound;
    ProgressListener progressListener = new NotificationProgressListener(this);
    Handler progressHandler = new NotificationProgressHandler(this);
    NotificationServiceConnection serviceConnection = new NotificationServiceConnection(this);

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_notification_update);
    }

    @Override
    public void initData() {
        super.initData();
        apkUrl = getIntent().getStringExtra("Url_apk");
        // A missing "game" extra counts as false, which gives type 2.
        downloadType = getIntent().getBooleanExtra("game", false) ? 1 : 2;
        // A forced update (type 1) can't be skipped or sent to the background.
        showActionView = getIntent().getIntExtra("type", 1) != 1;
        // Opened from the finished download's notification: nothing left to download.
        shouldDownload = !"yes".equals(getIntent().getStringExtra("completed")) && apkUrl != null;
        // getActiveNetworkInfo returns null when no network is active, so networkState can be
        // null.
        networkState = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        contentText.setText(getIntent().getStringExtra("content"));
        confirmButton.setOnClickListener(new NotificationUpdateClickListener(this));
        cancelButton.setVisibility(showActionView ? View.VISIBLE : View.GONE);
        progressLayout.setVisibility(View.GONE);
        actionView.setVisibility(View.GONE);
        // Both a finished download and a missing URL make shouldDownload false, and either one
        // hides the prompt.
        if (!shouldDownload) {
            updatePromptView.setVisibility(View.GONE);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.btn_update_cancel:
            case R.id.btn_update_background:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unbindService throws for a connection that is not bound, so the flag guards the call;
        // clearing it afterwards makes any second pass skip it.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
        super.onDestroy();
    }
}
