/*
 * Plays a wobble animation on MainTab01's btnStart for each message, then queues message 0 on
 * tab.delayHandler 2000 ms later, so when that is this handler the wobble repeats every two
 * seconds.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Handler;
import android.os.Message;

class MainTab01TimerHandler extends Handler {
    final MainTab01 tab;

    MainTab01TimerHandler(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MainTab01.createWobbleAnimator(tab.btnStart).start();
        tab.delayHandler.sendEmptyMessageDelayed(0, 2000);
    }
}
