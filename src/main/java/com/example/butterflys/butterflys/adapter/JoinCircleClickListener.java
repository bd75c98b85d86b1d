/*
 * Handles the "apply to join" button, which CircleListAdapter shows when no circle name is stored.
 * It opens ApplyJoinQuanActivity with the circle's id and name as extras.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.example.butterflys.butterflys.ui.ApplyJoinQuanActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class JoinCircleClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    final SelectMyQuanVo circle;

    JoinCircleClickListener(CircleListAdapter adapter, SelectMyQuanVo circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.activity, ApplyJoinQuanActivity.class);

        // The id is unboxed with longValue and boxed again, so a null circle id throws a
        // NullPointerException here.
        intent.putExtra("id", Long.valueOf(circle.id.longValue()));
        intent.putExtra("name", circle.circleName);

        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
