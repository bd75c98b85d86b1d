/*
 * Decides, from the row's circle number, what a tap in a MyTerritoryRecyclerAdapter row does. If
 * the number equals the adapter's circleId, nothing happens. If it instead equals the number saved
 * in MyQuanPrefs, the application count is set to 1 and the adapter's activity is finished. Any
 * other number is passed as a string to the adapter's loadPage.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ButterflyApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleQuitClickListener implements View.OnClickListener {

    final MyTerritoryRecyclerAdapter adapter;

    final StickReleaseVo releaseVo;

    CircleQuitClickListener(MyTerritoryRecyclerAdapter adapter, StickReleaseVo vo) {
        this.adapter = adapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The circleId check comes first, so a row whose number matches both circleId and the
        // saved number only exits the trace.
        if (releaseVo.circlePojo.circle_number == adapter.circleId) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            if (releaseVo.circlePojo.circle_number == MyQuanPrefs.getCircleNumber()) {
                ButterflyApplication.getInstance().setCount(1);
                adapter.activity.finish();
            } else {
                adapter.loadPage(
                        String.valueOf(releaseVo.circlePojo.circle_number));
            }
            // onClickEventExit appears in both branches, so each path closes the onClickEventEnter
            // made at the top.
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
