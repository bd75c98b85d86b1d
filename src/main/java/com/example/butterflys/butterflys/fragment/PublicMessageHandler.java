/*
 * On each message, sends a public message carrying an empty user JSON through the fragment's
 * SmartFox client, then queues message 0 on uiHandler 20000 ms later.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.utils.ImUserUtils;

import sfs2x.client.requests.PublicMessageRequest;

class PublicMessageHandler extends Handler {
    final ImFragment fragment;

    PublicMessageHandler(ImFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.smartFox.send(new PublicMessageRequest(ImUserUtils.createEmptyImUserJson()));
        // SfsEventHandler queues this same delayed message when a room join succeeds.
        fragment.uiHandler.sendEmptyMessageDelayed(0, 20000);
    }
}
