/*
 * Handles a click on a post's circle using the captured StickReleaseVo. It ignores the circle the
 * adapter already shows. It finishes the host activity when the number equals the one in
 * MyQuanPrefs. Any other number goes to adapter.loadPage as a decimal string.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleEnterClickListener implements View.OnClickListener{
	
final  MyTerritoryRecyclerAdapter adapter;
final StickReleaseVo stickReleaseVo;
	CircleEnterClickListener(MyTerritoryRecyclerAdapter commendTopicRecyclerAdapter2, StickReleaseVo stickReleaseVo) {
		super();
		this.adapter = commendTopicRecyclerAdapter2;
		this.stickReleaseVo = stickReleaseVo;
	}


	@Override
	public void onClick(View v) {
		   NBSEventTraceEngine.onClickEventEnter(v, this);
        // Exiting the trace before returning keeps each onClickEventEnter matched by exactly one
        // onClickEventExit.
        if (this.stickReleaseVo.circlePojo.circle_number == this.adapter.circleId) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // This is reached only when the number differs from circleId; for example, with circleId 5
        // and a saved number of 7, a post in circle 7 finishes the activity and a post in circle 9
        // loads page "9".
        if (this.stickReleaseVo.circlePojo.circle_number == MyQuanPrefs.getCircleNumber()) {
            ButterflyApplication.getInstance().setCount(1);
            this.adapter.activity.finish();
        } else {
            this.adapter.loadPage(String.valueOf(this.stickReleaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
	}


}
