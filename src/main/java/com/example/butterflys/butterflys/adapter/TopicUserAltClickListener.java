/*
 * Opens a user's detail list when a post's author is clicked. The post's userID and circleID are
 * converted to strings and passed, with the adapter's activity, to
 * UserDetailUtils.loadUserDetailList, between the trace enter and exit calls.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TopicUserAltClickListener implements View.OnClickListener {
    final MyTerritoryRecyclerAdapter adapter;
    final StickReleaseVo stickReleaseVo;

    TopicUserAltClickListener(MyTerritoryRecyclerAdapter commendTopicRecyclerAdapter, StickReleaseVo stickReleaseVo) {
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
