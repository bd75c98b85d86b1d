/*
 * When tapped, calls UserDetailUtils.loadUserDetailList with the MyTerritoryRecyclerAdapter's
 * activity. It also supplies the userID and circleID from the row's newTopicPojo, each given as a
 * string.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicOpenClickListenerSeventh implements View.OnClickListener {

    final MyTerritoryRecyclerAdapter adapter;

    final StickReleaseVo releaseVo;

    TopicOpenClickListenerSeventh(MyTerritoryRecyclerAdapter adapter, StickReleaseVo vo) {
        this.adapter = adapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The "" + form converts each ID to text, so a circleID of 4 is passed as "4".
        UserDetailUtils.loadUserDetailList(adapter.activity, "" + releaseVo.newTopicPojo.userID, "" + releaseVo.newTopicPojo.circleID);
        NBSEventTraceEngine.onClickEventExit();
    }
}
