/*
 * Handles a tap on a circle control in a TerritoryAdapter row. It compares the row's circle number
 * with MyQuanPrefs.getCircleNumber(), and only on a mismatch passes the number as a decimal string
 * to the adapter's loadTerritories. A match makes the tap a no-op.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleLeaveClickListenerSecond implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    CircleLeaveClickListenerSecond(TerritoryAdapter territoryAdapter, StickReleaseVo vo) {
        adapter = territoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // For example, with a saved number of 3 and a row circle of 12, this calls
        // loadTerritories("12").
        if (releaseVo.circlePojo.circle_number != MyQuanPrefs.getCircleNumber()) {
            adapter.loadTerritories(String.valueOf(releaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
