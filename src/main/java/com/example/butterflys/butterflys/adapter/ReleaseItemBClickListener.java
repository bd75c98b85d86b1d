/*
 * Forwards a tap on a TerritoryAdapter ThreeImageHolder row to the adapter's onTerritoryClick. It
 * passes the row object, its position and the holder's titleText view, and all three were captured
 * when the listener was created.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemBClickListener implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final TerritoryAdapter.ThreeImageHolder holder;

    ReleaseItemBClickListener(TerritoryAdapter adapter,
                              StickReleaseVo vo, int pos, TerritoryAdapter.ThreeImageHolder threeImageHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        holder = threeImageHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // titleText is read from the holder at tap time, so the call gets whatever view that
        // holder field refers to at that moment.
        adapter.onTerritoryClick(releaseVo, position, holder.titleText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
