/*
 * Handles an avatar tap on a join request. It opens that applicant's details through
 * UserDetailUtils.loadUserDetailList, using the adapter's activity, the applicant's userID and a
 * fixed "0" as the second argument.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.ApplyUserVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChatClickListener implements View.OnClickListener {
    final ApplyUserListAdapter adapter;
    final ApplyUserVo user;

    ChatClickListener(ApplyUserListAdapter adapter, ApplyUserVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Concatenating with "" turns the numeric userID into its decimal text.
        UserDetailUtils.loadUserDetailList(adapter.activity, user.userID+"", "0");
        NBSEventTraceEngine.onClickEventExit();
    }
}
