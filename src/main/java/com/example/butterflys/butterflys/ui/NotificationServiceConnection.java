/*
 * Connects the update screen to the download service. On connection it stores the binder, marks
 * the activity as bound, attaches the progress listener and starts the download, in that order.
 */
package com.example.butterflys.butterflys.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.example.butterflys.butterflys.download.DownloadService;

class NotificationServiceConnection implements ServiceConnection {
    private final NotificationUpdateActivity activity;

    NotificationServiceConnection(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes the service returns its DownloadBinder from onBind.
        activity.downloadBinder = (DownloadService.DownloadBinder) service;
        activity.isBound = true;
        // The listener is attached before startDownload so that the first progress callback
        // already has a receiver.
        activity.downloadBinder.setProgressListener(activity.progressListener);
        activity.downloadBinder.startDownload();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // This is only called when the service connection is lost. The binder field keeps its old
        // value, so isBound is the flag to check.
        activity.isBound = false;
    }
}
