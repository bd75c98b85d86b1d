/*
 * Launches DianTaActivity with the shown user's byUserId and username as "userId" and "userName",
 * the same as DianTaButtonListener; showCirclesDialog installs it on the chat button.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.DianTaActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DianTaClickListener implements View.OnClickListener {

    final UserMessageDialog owner;

    DianTaClickListener(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The owning dialog's activity is the launch context, and the extras are read from
        // userDetail at click time.
        Intent intent = new Intent(owner.activity, DianTaActivity.class);
        intent.putExtra("userId", owner.userDetail.byUserId);
        intent.putExtra("userName", owner.userDetail.username);
        owner.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
