/*
 * Routes a tap on a circle control in a StickTerritoryAdapter row. If the row's circle number
 * equals the one stored in MyQuanPrefs, a local "shenqing_yes" broadcast goes out through the
 * adapter's broadcastManager. Otherwise the number is handed to the adapter's requestList.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleJoinClickListener implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    CircleJoinClickListener(StickTerritoryAdapter stickTerritoryAdapter, StickReleaseVo vo) {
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
            // String.valueOf gives the number's decimal text, so a row with circle number 42 and a
            // saved number of 7 calls requestList("42").
            adapter.requestList(String.valueOf(releaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
