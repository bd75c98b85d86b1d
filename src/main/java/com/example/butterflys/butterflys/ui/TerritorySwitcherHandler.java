/*
 * Polls the application's pending messages every 4 seconds and shows them in the territory
 * screen's view switcher. The switcher's Boolean tag records whether it is closed, so open and
 * close each run once per change of state. The handler reschedules itself, so a single initial
 * message starts a loop that runs until its messages are removed.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.utils.ButterflyApplication;

class TerritorySwitcherHandler extends Handler {
    private final MyTerritoryActivity activity;

    TerritorySwitcherHandler(MyTerritoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When isThread is false, nothing changes, but the loop still reschedules.
        if (activity.isThread) {
            if (ButterflyApplication.getInstance().getPendingMessages().size() > 0) {
                // the switcher's tag is true while it is closed
                if ((boolean) activity.viewSwitcher.getTag()) {
                    activity.animateOpen(activity.viewSwitcher);
                    activity.viewSwitcher.setTag(false);
                }
                // The flag alternates between next and previous transitions. A flag of 1 uses next
                // and then becomes 0, and 0 uses previous and then becomes 1.
                if (activity.IsViewSwitcher == 1) {
                    activity.setAddViewSwitcherNext(ButterflyApplication.getInstance().pollPendingMessage());
                    activity.IsViewSwitcher = 0;
                } else {
                    activity.setAddViewSwitcherPrevious(ButterflyApplication.getInstance().pollPendingMessage());
                    activity.IsViewSwitcher = 1;
                }
            } else {
                // A false tag means open, so the switcher closes once when the queue drains and is
                // then marked closed.
                if (!(boolean) activity.viewSwitcher.getTag()) {
                    activity.animateClose(activity.viewSwitcher);
                    activity.viewSwitcher.setTag(true);
                }
            }
        }
        activity.handlerSwitcher.sendEmptyMessageDelayed(0, 4000);
    }
}
