/*
 * Handles a tap by calling UserDetailUtils.loadUserDetailList with the TerritoryAdapter's
 * activity. It also passes the userID and circleID from the row's newTopicPojo, each converted to
 * a string.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicOpenClickListenerFifth implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    TopicOpenClickListenerFifth(TerritoryAdapter territoryAdapter, StickReleaseVo vo) {
        adapter = territoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The "" + prefix builds each ID's text, so a userID of 15 is passed as "15".
        UserDetailUtils.loadUserDetailList(adapter.activity, "" + releaseVo.newTopicPojo.userID, "" + releaseVo.newTopicPojo.circleID);
        NBSEventTraceEngine.onClickEventExit();
    }
}
