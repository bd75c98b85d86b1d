/*
 * Opens the user detail list for the author of a post's topic by calling
 * UserDetailUtils.loadUserDetailList with the adapter's activity. Both the user id and circle id
 * come from newTopicPojo and are turned into Strings by string concatenation.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickTopicProfileClickListener implements View.OnClickListener {
    private final StickTerritoryAdapter adapter;
    private final StickReleaseVo release;

    StickTopicProfileClickListener(StickTerritoryAdapter adapter, StickReleaseVo release) {
        this.adapter = adapter;
        this.release = release;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserDetailUtils.loadUserDetailList(adapter.activity, release.newTopicPojo.userID + "", release.newTopicPojo.circleID + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
