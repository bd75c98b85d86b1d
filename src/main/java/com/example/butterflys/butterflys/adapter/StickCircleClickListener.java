/*
 * Handles a tap on a post's circle. If the post belongs to the circle number stored in
 * MyQuanPrefs, it sends the "shenqing_yes" broadcast through the adapter's broadcastManager.
 * Otherwise it asks the adapter to request the list for that circle number, passed as a String.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickCircleClickListener implements View.OnClickListener {
    private final StickTerritoryAdapter adapter;
    private final StickReleaseVo release;

    StickCircleClickListener(StickTerritoryAdapter adapter, StickReleaseVo release) {
        this.adapter = adapter;
        this.release = release;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (release.circlePojo.circle_number == MyQuanPrefs.getCircleNumber()) {
            adapter.broadcastManager.sendBroadcast(new Intent("shenqing_yes"));
        } else {
            adapter.requestList(String.valueOf(release.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
