/*
 * Starts a circle transfer when a message arrives, passing the current circle id from MyQuanPrefs
 * and the user id carried in obj to Transfer.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.prefs.MyQuanPrefs;

class TransferHandler extends Handler{

    final TransferQuanActivity activity;

    TransferHandler(TransferQuanActivity activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // obj must hold a Long; any other type throws ClassCastException, while a null obj passes
        // through as null.
        Long selectedUserId = (Long) msg.obj;
        activity.Transfer(MyQuanPrefs.getId(), selectedUserId);
    }
}
