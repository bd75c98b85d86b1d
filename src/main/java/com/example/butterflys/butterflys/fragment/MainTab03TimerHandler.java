/*
 * Plays a shake animation on MainTab03's redPacketButton for each message, then queues message 0
 * on tab.handler 2000 ms later; when that is this handler, the shake repeats every two seconds.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Handler;
import android.os.Message;

class MainTab03TimerHandler extends Handler {
    final MainTab03 tab;

    MainTab03TimerHandler(MainTab03 tab) {
        this.tab = tab;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MainTab03.createShakeAnimator(tab.redPacketButton).start();
        tab.handler.sendEmptyMessageDelayed(0, 2000);
    }
}
