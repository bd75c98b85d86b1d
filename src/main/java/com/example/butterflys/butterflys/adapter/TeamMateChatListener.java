/*
 * Opens a teammate's detail list through UserDetailUtils.loadUserDetailList, using the adapter's
 * activity. It passes member.id and the id stored in MyQuanPrefs, both turned into strings by
 * concatenation with "". The stored id is read at click time, so whichever circle is stored then
 * is used.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.TeamMateVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TeamMateChatListener implements View.OnClickListener {
    final TeamMateListAdapter adapter;
    final TeamMateVo member;

    TeamMateChatListener(TeamMateListAdapter adapter, TeamMateVo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        UserDetailUtils.loadUserDetailList(adapter.activity, member.id + "", MyQuanPrefs.getId() + "");

        NBSEventTraceEngine.onClickEventExit();
    }
}
