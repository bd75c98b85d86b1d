/*
 * Reacts to a tap on a circle control in a StickTerritoryAdapter row. When the row's circle is the
 * one saved in MyQuanPrefs, a "shenqing_yes" broadcast is sent through the adapter's
 * broadcastManager. When it is any other circle, requestList is called with the circle number as
 * text.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleJoinClickListenerThird implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    CircleJoinClickListenerThird(StickTerritoryAdapter stickTerritoryAdapter, StickReleaseVo vo) {
        adapter = stickTerritoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (releaseVo.circlePojo.circle_number == MyQuanPrefs.getCircleNumber()) {
            Intent intent = new Intent("shenqing_yes");
            adapter.broadcastManager.sendBroadcast(intent);
        } else {
            // Only this branch reaches the adapter's request code; tapping the circle already
            // saved in MyQuanPrefs never triggers requestList.
            adapter.requestList(String.valueOf(releaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
