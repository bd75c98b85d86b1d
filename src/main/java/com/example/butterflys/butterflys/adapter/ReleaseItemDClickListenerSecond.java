/*
 * Sends a tap on a TerritoryAdapter OneImageHolder row on to the adapter's onTerritoryClick. The
 * call carries the row object, its stored position and the holder's titleText view; this class
 * only relays them.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemDClickListenerSecond implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final TerritoryAdapter.OneImageHolder holder;

    ReleaseItemDClickListenerSecond(TerritoryAdapter adapter, StickReleaseVo vo,
                                    int pos, TerritoryAdapter.OneImageHolder oneImageHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        this.holder = oneImageHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // holder.titleText is fetched when the tap happens, while releaseVo and position were
        // fixed when the listener was built.
        adapter.onTerritoryClick(releaseVo, position, holder.titleText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
