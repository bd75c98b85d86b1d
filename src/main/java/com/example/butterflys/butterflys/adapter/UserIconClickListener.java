/*
 * Handles an avatar tap by passing the adapter's activity, the tapped user's id and the stored
 * circle id to UserDetailUtils.loadUserDetailList.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.UserVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.UserDetailUtils;

/**
 * 点击用户头像查看用户详情
 */
class UserIconClickListener implements View.OnClickListener {
    final UserSelectAdapter2 adapter;
    final UserVo user;

    UserIconClickListener(UserSelectAdapter2 adapter, UserVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Both ids go as text; with no circle id stored, MyQuanPrefs.getId() returns -1 and the
        // last argument is "-1".
        UserDetailUtils.loadUserDetailList(adapter.activity, user.id + "", MyQuanPrefs.getId() + "");
    }
}
