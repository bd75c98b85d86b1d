/*
 * Finishes the pay-password update screen when any message arrives; no field of the message is
 * read.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

class PayPasswordFinishHandler extends Handler{

    final UpdatePayPasswordActivity activity;

    PayPasswordFinishHandler(UpdatePayPasswordActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.finish();
    }
}
