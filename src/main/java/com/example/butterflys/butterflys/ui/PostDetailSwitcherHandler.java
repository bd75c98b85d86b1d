/*
 * Polls the application's pending message queue every 4 seconds and shows queued items in the post
 * screen's view switcher. The switcher is opened while messages wait and closed when the queue is
 * empty. The handler reschedules itself on every message, so one initial message keeps the loop
 * going.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

class PostDetailSwitcherHandler extends Handler {
    private final PostDetailActivity activity;

    PostDetailSwitcherHandler(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When isThread is false, nothing is shown, but the loop still reschedules below.
        if (activity.isThread) {
            if (ButterflyApplication.getInstance().getPendingMessages().size() > 0) {
                // A height of 0 is read as closed, and only a closed switcher is opened.
                if (activity.viewSwitcher.getHeight() == 0) {
                    activity.animateOpen(activity.viewSwitcher);
                }
                // The flag alternates between the next and previous transitions, so consecutive
                // messages animate in opposite directions. A flag of 1 uses next and then sets it
                // to 0.
                if (activity.IsViewSwitcher == 1) {
                    activity.setAddViewSwitcherNext(ButterflyApplication.getInstance().pollPendingMessage());
                    activity.IsViewSwitcher = 0;
                } else {
                    activity.setAddViewSwitcherPrevious(ButterflyApplication.getInstance().pollPendingMessage());
                    activity.IsViewSwitcher = 1;
                }
            } else {
                // A non-zero height is read as open, so close runs only once per drain of the
                // queue.
                if (activity.viewSwitcher.getHeight() > 0) {
                    activity.animateClose(activity.viewSwitcher);
                }
            }
        }
        // This runs unconditionally, so the loop continues until the activity removes the
        // handler's messages.
        activity.handlerSwitcher.sendEmptyMessageDelayed(0, 4000);
    }
}
