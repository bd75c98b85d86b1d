/*
 * Click handler for a ranked user's action area. It passes the activity, the user's ID and the
 * circle id to UserDetailUtils.loadUserDetailList, between the trace enter and exit calls.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.RankVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RankCircleClickListener
        implements View.OnClickListener {
    final RankAdapter adapter;
    /**
     * Captured at bind time, so the click uses the item the row showed when it was last bound.
     */
    final RankVo rankVo;

    RankCircleClickListener(RankAdapter adapter, RankVo rankVo) {
        this.adapter = adapter;
        this.rankVo = rankVo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        UserDetailUtils.loadUserDetailList(adapter.activity, rankVo.ID, rankVo.circleId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
