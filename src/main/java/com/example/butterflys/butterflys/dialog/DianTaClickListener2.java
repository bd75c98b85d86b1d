/*
 * Opens DianTaActivity for the user shown in the user message dialog, passing byUserId as the
 * "userId" extra and username as "userName". The dialog stays open behind the new screen.
 */
package com.example.butterflys.butterflys.dialog;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.DianTaActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 跳转到DianTa页面的点击监听器
 */
class DianTaClickListener2 implements View.OnClickListener {
    final UserMessageDialog owner;

    DianTaClickListener2(UserMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The owner's activity serves both as the Intent's context and as the component that
        // starts the new screen. The extras are read from userDetail at click time.
        Intent i = new Intent(owner.activity, DianTaActivity.class);
        i.putExtra("userId", owner.userDetail.byUserId);
        i.putExtra("userName", owner.userDetail.username);
        owner.activity.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
