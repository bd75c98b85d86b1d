/*
 * Opens ApplyJoinQuanActivity for the circle of the user shown in a UserMessageDialog, passing
 * that circle's id and name as the "id" and "name" extras; showFullDialog attaches it to the
 * circle avatar.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.ApplyJoinQuanActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ApplyJoinClickListener implements View.OnClickListener {

    final UserMessageDialog owner;

    ApplyJoinClickListener(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The extras are read from owner.userDetail at click time, so they reflect the detail most
        // recently passed to a show method.
        Intent intent = new Intent(owner.activity, ApplyJoinQuanActivity.class);
        intent.putExtra("id", owner.userDetail.circle.id);
        intent.putExtra("name", owner.userDetail.circle.circleName);
        owner.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
