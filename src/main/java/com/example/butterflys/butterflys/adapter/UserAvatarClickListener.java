/*
 * Passes the adapter's activity, the tapped user's id and the id from MyQuanPrefs to
 * UserDetailUtils.loadUserDetailList, with both ids converted to strings. The listener sits on the
 * avatar view, which handles its own tap, so tapping the avatar does not toggle the row's
 * selection.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UserAvatarClickListener implements View.OnClickListener {
    final UserSelectAdapter adapter;
    final UserVo user;

    UserAvatarClickListener(UserSelectAdapter adapter, UserVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserDetailUtils.loadUserDetailList(adapter.activity, "" + user.id, MyQuanPrefs.getId() + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
