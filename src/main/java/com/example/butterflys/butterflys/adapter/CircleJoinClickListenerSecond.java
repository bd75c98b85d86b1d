/*
 * Handles a tap on a StickTerritoryAdapter row's circle control by comparing the row's circle
 * number with MyQuanPrefs.getCircleNumber(). If they are equal, the adapter's broadcastManager
 * sends a "shenqing_yes" Intent. If they differ, requestList receives the row's number as a
 * string.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleJoinClickListenerSecond implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    CircleJoinClickListenerSecond(StickTerritoryAdapter stickTerritoryAdapter, StickReleaseVo vo) {
        adapter = stickTerritoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The comparison uses ==, so only an exact numeric match sends the broadcast; for example,
        // 42 against 42 broadcasts, while 42 against 43 requests the list for "42".
        if (releaseVo.circlePojo.circle_number == MyQuanPrefs.getCircleNumber()) {
            Intent intent = new Intent("shenqing_yes");
            adapter.broadcastManager.sendBroadcast(intent);
        } else {
            adapter.requestList(String.valueOf(releaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
