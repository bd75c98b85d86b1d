/*
 * Closes the feedback activity when any message reaches this handler, whatever its contents.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

class FeedBackFinishHandler extends Handler {
    final FeedBackActivity activity;

    FeedBackFinishHandler(FeedBackActivity activity) {

        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.finish();
    }
}
