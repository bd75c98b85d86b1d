/*
 * Applies download progress to the update screen, reading the percentage from each message's what
 * field.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

class NotificationProgressHandler extends Handler {
    private final NotificationUpdateActivity activity;

    NotificationProgressHandler(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what of 42 shows "42%" and sets the bar to 42.
        activity.progressText.setText(msg.what + "%");
        activity.progressBar.setProgress(msg.what);
    }
}
