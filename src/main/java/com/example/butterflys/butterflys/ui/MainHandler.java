/*
 * Self-rescheduling poll that drives MainActivity's message ticker every 4 seconds. While the
 * activity is active and ButterflyApplication has pending messages, it expands slideView and shows
 * the next message. Messages alternate between showMessageFirst and showMessageSecond via
 * slideIndex. With no messages left, the view collapses.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // When inactive, nothing is shown or polled, but the next tick is still scheduled.
        if (activity.isActive) {
            if (ButterflyApplication.getInstance().getPendingMessages().size() > 0) {
                // The tag holds a Boolean meaning collapsed and must be set before the first tick,
                // or the unboxing fails.
                if ((Boolean) activity.slideView.getTag()) {
                    activity.expandView(activity.slideView);
                    activity.slideView.setTag(false);
                }

                // slideIndex flips 1→0→1, so consecutive messages alternate between the two
                // display slots.
                if (activity.slideIndex == 1) {
                    activity.showMessageFirst(ButterflyApplication.getInstance().pollPendingMessage());
                    activity.slideIndex = 0;
                } else {
                    activity.showMessageSecond(ButterflyApplication.getInstance().pollPendingMessage());
                    activity.slideIndex = 1;
                }
            } else {
                if (!(Boolean) activity.slideView.getTag()) {
                    activity.collapseView(activity.slideView);
                    activity.slideView.setTag(true);
                }
            }
        }
        // 4秒后再次轮询
        activity.slideHandler.sendEmptyMessageDelayed(0, 4000);
    }
}
