/*
 * Handles the approve button for one join request. It passes the applicant's userID, the request
 * id and decision 1 to the adapter's sendJoinDecision, and on success bindItem shows status 1 as a
 * label.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.ApplyUserVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ApproveClickListener implements View.OnClickListener {
    final ApplyUserListAdapter adapter;
    final ApplyUserVo user;

    ApproveClickListener(ApplyUserListAdapter adapter, ApplyUserVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        adapter.sendJoinDecision(user.userID, user.id, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
