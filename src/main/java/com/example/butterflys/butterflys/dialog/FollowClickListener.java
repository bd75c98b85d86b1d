/*
 * Toggles following for the user in the compact variant: showCompactDialog installs it, and a
 * gzUser of 1 sends unfollow for byUserId while any other value sends follow.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowClickListener implements View.OnClickListener {

    final UserMessageDialog owner;

    FollowClickListener(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // gzUser is read from the stored detail on each click, and this listener never changes it,
        // so the chosen action stays the same until userDetail is replaced.
        if (owner.userDetail.gzUser == 1) {
            owner.unfollow(owner.userDetail.byUserId);
        } else {
            owner.follow(owner.userDetail.byUserId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
