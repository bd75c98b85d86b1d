/*
 * Opens the detail screen for one join request when its row is tapped. The request object, the
 * adapter's circle id and a fixed back-label string go to ApplyForUserDetailActivity as intent
 * extras. The tracing enter and exit calls bracket the work.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.ApplyUserVo;
import com.example.butterflys.butterflys.ui.ApplyForUserDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ApplyDetailClickListener implements View.OnClickListener {
    final ApplyUserListAdapter adapter;
    final ApplyUserVo user;

    ApplyDetailClickListener(ApplyUserListAdapter adapter, ApplyUserVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The adapter's activity is the launch context, so this listener keeps no context of its
        // own.
        Intent in = new Intent(adapter.activity, ApplyForUserDetailActivity.class);
        in.putExtra("vo", user);
        in.putExtra("id", adapter.circleId);
        in.putExtra("leftname", "申请列表");
        adapter.activity.startActivity(in);

        NBSEventTraceEngine.onClickEventExit();
    }
}
