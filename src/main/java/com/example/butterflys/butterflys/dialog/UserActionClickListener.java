/*
 * Flips the follow state of the user shown in the user message dialog. It calls unfollow when
 * gzUser is 1 and follow otherwise, passing userDetail.byUserId either way.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 用户操作点击监听器
 */
class UserActionClickListener implements View.OnClickListener {
    final UserMessageDialog owner;

    UserActionClickListener(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The check reads gzUser at click time, and nothing in this listener updates it
        // afterwards.
        if (owner.userDetail.gzUser == 1) {
            // 如果已关注，则取消关注
            owner.unfollow(owner.userDetail.byUserId);
        } else {
            // 如果未关注，则关注
            owner.follow(owner.userDetail.byUserId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
