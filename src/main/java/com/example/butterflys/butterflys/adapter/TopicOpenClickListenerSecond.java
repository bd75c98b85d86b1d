/*
 * On tap, calls UserDetailUtils.loadUserDetailList with the StickTerritoryAdapter's activity. The
 * userID and circleID from the row's newTopicPojo are passed along, each as a string.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicOpenClickListenerSecond implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    TopicOpenClickListenerSecond(StickTerritoryAdapter stickTerritoryAdapter, StickReleaseVo vo) {
        adapter = stickTerritoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Concatenating each ID with "" produces its text, so a userID of 21 is passed as "21".
        UserDetailUtils.loadUserDetailList(adapter.activity, "" + releaseVo.newTopicPojo.userID, "" + releaseVo.newTopicPojo.circleID);
        NBSEventTraceEngine.onClickEventExit();
    }
}
