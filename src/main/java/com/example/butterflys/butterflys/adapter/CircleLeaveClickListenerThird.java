/*
 * Responds to a tap on a TerritoryAdapter row's circle control. If the row's circle number differs
 * from the saved MyQuanPrefs value, the adapter loads territories for that number, passed as a
 * string. Tapping the saved circle triggers nothing beyond the trace enter and exit calls.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CircleLeaveClickListenerThird implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    CircleLeaveClickListenerThird(TerritoryAdapter territoryAdapter, StickReleaseVo vo) {
        adapter = territoryAdapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Converting with String.valueOf means loadTerritories always receives the number's plain
        // decimal text.
        if (releaseVo.circlePojo.circle_number != MyQuanPrefs.getCircleNumber()) {
            adapter.loadTerritories(String.valueOf(releaseVo.circlePojo.circle_number));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
