/*
 * When tapped, calls UserDetailUtils.loadUserDetailList with the TerritoryAdapter's activity. The
 * call also carries the userID and circleID from the row's newTopicPojo, both converted to
 * strings.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicOpenClickListenerFourth implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    TopicOpenClickListenerFourth(TerritoryAdapter territoryAdapter, StickReleaseVo vo) {
        adapter = territoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each ID becomes text through concatenation with "", so a circleID of 3 is passed as "3".
        UserDetailUtils.loadUserDetailList(adapter.activity, "" + releaseVo.newTopicPojo.userID, "" + releaseVo.newTopicPojo.circleID);
        NBSEventTraceEngine.onClickEventExit();
    }
}
