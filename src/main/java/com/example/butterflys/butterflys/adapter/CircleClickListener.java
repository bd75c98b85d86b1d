/*
 * Click handler used by AttentionUserAdapter. It opens a user's detail list through
 * UserDetailUtils, passing the user's id and circle id as strings.
 */
package com.example.butterflys.butterflys.adapter;

import android.text.TextUtils;
import android.view.View;

import com.example.butterflys.butterflys.mob.LoginVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleClickListener implements View.OnClickListener {
    final AttentionUserAdapter adapter;
    final LoginVo user;

    CircleClickListener(AttentionUserAdapter adapter, LoginVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // A null or empty circleId is sent as the literal text "null", so this argument is never
        // empty.
        UserDetailUtils.loadUserDetailList(adapter.activity, String.valueOf(user.id),
                TextUtils.isEmpty(user.circleId) ? "null" : user.circleId);

        NBSEventTraceEngine.onClickEventExit();
    }
}
