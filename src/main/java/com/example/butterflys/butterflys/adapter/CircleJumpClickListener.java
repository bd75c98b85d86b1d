/*
 * Sends a click on a post's circle to one of three outcomes. A circle equal to the adapter's
 * circleId is ignored. A circle equal to the MyQuanPrefs circle number sets the application count
 * to 1 and finishes the adapter's activity. Any other circle is loaded through adapter.loadPage by
 * its number.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleJumpClickListener implements View.OnClickListener {
    final MyTerritoryRecyclerAdapter adapter;
    final StickReleaseVo stickReleaseVo;

    CircleJumpClickListener(MyTerritoryRecyclerAdapter commendTopicRecyclerAdapter, StickReleaseVo stickReleaseVo) {
        super();
        this.adapter = commendTopicRecyclerAdapter;
        this.stickReleaseVo = stickReleaseVo;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both paths out of this method end with onClickEventExit, keeping the trace enter and
        // exit calls balanced.
        if (this.stickReleaseVo.circlePojo.circle_number == this.adapter.circleId) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The comparison against the saved number only happens after the circleId check has
        // failed, so the order of these two tests decides the case where both numbers match.
        if (this.stickReleaseVo.circlePojo.circle_number == MyQuanPrefs.getCircleNumber()) {
            ButterflyApplication.getInstance().setCount(1);
            this.adapter.activity.finish();
        } else {
            this.adapter.loadPage(String.valueOf(this.stickReleaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
