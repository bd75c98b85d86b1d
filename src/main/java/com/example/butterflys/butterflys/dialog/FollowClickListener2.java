/*
 * Toggles the follow state of the user shown in the user message dialog. A gzUser of 1 leads to
 * unfollow and any other value to follow, both called with userDetail.byUserId. This listener does
 * not change gzUser itself.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关注点击监听器
 */
class FollowClickListener2 implements View.OnClickListener {
    final UserMessageDialog owner;

    FollowClickListener2(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the exact value 1 counts as followed. For example, 0 or 2 both take the follow
        // branch.
        if (owner.userDetail.gzUser == 1) {
            // 如果已关注，点击取消关注
            owner.unfollow(owner.userDetail.byUserId);
        } else {
            // 如果未关注，点击关注
            owner.follow(owner.userDetail.byUserId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
