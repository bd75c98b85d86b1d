/*
 * Finishes the recruit release screen when any message arrives; neither what nor obj is read.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {

    final RecruitReleaseActivity activity;

    FinishHandler(RecruitReleaseActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.finish();
    }
}
