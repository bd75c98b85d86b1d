/*
 * Calls UserDetailUtils.loadUserDetailList for the user and circle ids held in the post's
 * newTopicPojo, with the adapter's activity as context. Its click handling matches
 * StickTopicProfileClickListener step for step, so the views each is attached to lead to the same
 * result.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickUserProfileClickListener implements View.OnClickListener {
    private final StickTerritoryAdapter adapter;
    private final StickReleaseVo release;

    StickUserProfileClickListener(StickTerritoryAdapter adapter, StickReleaseVo release) {
        this.adapter = adapter;
        this.release = release;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserDetailUtils.loadUserDetailList(adapter.activity, release.newTopicPojo.userID + "", release.newTopicPojo.circleID + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
