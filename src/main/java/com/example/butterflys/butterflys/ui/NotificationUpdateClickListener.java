/*
 * Handles the update prompt's confirm button. It hides the prompt and, when a download is wanted
 * and the network is up, starts and binds the download service. It then shows the progress area
 * and, optionally, the action view.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.download.DownloadService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NotificationUpdateClickListener implements View.OnClickListener {
    private final NotificationUpdateActivity activity;

    NotificationUpdateClickListener(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The paired enter and exit calls bracket the click for event tracing, so new code belongs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.updatePromptView.setVisibility(View.GONE);
        // If either condition is false, no service starts, but the progress layout below is still
        // shown.
        if (activity.shouldDownload && activity.networkState.isConnected()) {
            Intent intent = new Intent(activity, DownloadService.class);
            // The extra keys must match the names the download service reads, including their
            // spelling.
            intent.putExtra("Url_apk", activity.apkUrl);
            intent.putExtra("Downliadtype", activity.downloadType);
            // Starting the service before binding keeps it running after the activity unbinds. The
            // bind then triggers NotificationServiceConnection, which begins the download.
            activity.startService(intent);
            activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        activity.progressLayout.setVisibility(View.VISIBLE);
        if (activity.showActionView) {
            activity.actionView.setVisibility(View.VISIBLE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
