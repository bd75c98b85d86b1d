/*
 * On tap, calls UserDetailUtils.loadUserDetailList with the StickTerritoryAdapter's activity and
 * the userID and circleID from the row's newTopicPojo. Both IDs are passed as strings.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicOpenClickListener implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    TopicOpenClickListener(StickTerritoryAdapter stickTerritoryAdapter, StickReleaseVo vo) {
        adapter = stickTerritoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Prefixing with "" turns each ID into its text form, so a userID of 15 is passed as "15".
        UserDetailUtils.loadUserDetailList(adapter.activity, "" + releaseVo.newTopicPojo.userID, "" + releaseVo.newTopicPojo.circleID);
        NBSEventTraceEngine.onClickEventExit();
    }
}
