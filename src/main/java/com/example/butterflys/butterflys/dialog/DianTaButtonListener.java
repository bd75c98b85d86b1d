/*
 * Starts DianTaActivity for the user shown in a UserMessageDialog, passing byUserId and username
 * as the "userId" and "userName" extras; showFullDialog attaches it to the chat button.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.DianTaActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DianTaButtonListener implements View.OnClickListener {

    final UserMessageDialog owner;

    DianTaButtonListener(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls wrap the whole handler body, so any new click
        // work belongs between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(owner.activity, DianTaActivity.class);
        intent.putExtra("userId", owner.userDetail.byUserId);
        intent.putExtra("userName", owner.userDetail.username);
        owner.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
