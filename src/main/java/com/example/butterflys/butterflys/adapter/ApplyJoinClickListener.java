/*
 * Starts ApplyJoinQuanActivity for one recruiting circle, passing the circle's id and name as
 * extras. RecruitListAdapter attaches it to the join button only when no circle name is stored in
 * MyQuanPrefs.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.RecruitVo;
import com.example.butterflys.butterflys.ui.ApplyJoinQuanActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ApplyJoinClickListener implements View.OnClickListener {
    final RecruitListAdapter adapter;
    final RecruitVo circle;

    ApplyJoinClickListener(RecruitListAdapter adapter, RecruitVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        Intent in = new Intent(adapter.activity, ApplyJoinQuanActivity.class);
        // The id goes in as a Long, so the receiving screen has to read it as a long-typed extra.
        in.putExtra("id", Long.valueOf(circle.circleId));
        in.putExtra("name", circle.circleName);
        adapter.activity.startActivity(in);

        NBSEventTraceEngine.onClickEventExit();
    }
}
