/*
 * Handles a click on a post's author. It converts the newTopicPojo's userID and circleID to
 * strings and hands them, with the adapter's activity, to UserDetailUtils.loadUserDetailList,
 * wrapped in trace enter and exit calls.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicUserClickListener implements View.OnClickListener {
    final MyTerritoryRecyclerAdapter adapter;
    final StickReleaseVo stickReleaseVo;

    TopicUserClickListener(MyTerritoryRecyclerAdapter commendTopicRecyclerAdapter, StickReleaseVo stickReleaseVo) {
        super();
        this.adapter = commendTopicRecyclerAdapter;
        this.stickReleaseVo = stickReleaseVo;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        UserDetailUtils.loadUserDetailList(this.adapter.activity, this.stickReleaseVo.newTopicPojo.userID + "", this.stickReleaseVo.newTopicPojo.circleID + "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
