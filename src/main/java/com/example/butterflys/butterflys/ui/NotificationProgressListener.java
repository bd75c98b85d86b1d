/*
 * Receives download callbacks and either closes the update screen or passes the progress on to the
 * activity's handler.
 */
package com.example.butterflys.butterflys.ui;

class NotificationProgressListener implements NotificationUpdateActivity.ProgressListener {
    private final NotificationUpdateActivity activity;

    NotificationProgressListener(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Object data) {

        // The "finish" string marks the end of the download. Any other value must be an Integer,
        // or the cast below throws.
        if ("finish".equals(data)) {
            activity.finish();
            return;
        }
        int downloadedLength = (Integer) data;
        // The count travels as the message's what field, and NotificationProgressHandler shows it
        // as a percentage.
        activity.progressHandler.sendEmptyMessage(downloadedLength);

    }
}
