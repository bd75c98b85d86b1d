/*
 * Click listener that asks an AttentionUserAdapter to follow a user, using the user and row
 * position it was given when created.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.LoginVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LoginFollowClickListener implements android.view.View.OnClickListener {
    final AttentionUserAdapter adapter;
    final LoginVo loginVo;
    final int position;

    LoginFollowClickListener(AttentionUserAdapter adapter, LoginVo loginVo, int position) {
        this.adapter = adapter;
        this.loginVo = loginVo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // loginVo.id is unboxed with longValue, so it must not be null; position is passed to
        // followUser unchanged.
        adapter.followUser(loginVo.id.longValue(), position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
