/*
 * On a tap in a TerritoryAdapter row, asks the adapter to loadTerritories for the row's circle
 * number as a string. That happens only when the number differs from the one saved in MyQuanPrefs;
 * a tap on the saved circle does nothing between the trace enter and exit calls.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleLeaveClickListener implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    CircleLeaveClickListener(TerritoryAdapter territoryAdapter, StickReleaseVo vo) {
        adapter = territoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // For example, with a saved number of 5, a row with circle 9 calls loadTerritories("9"),
        // while a row with circle 5 is ignored.
        if (releaseVo.circlePojo.circle_number != MyQuanPrefs.getCircleNumber()) {
            adapter.loadTerritories(String.valueOf(releaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
