/*
 * Forwards a tap on a TerritoryAdapter NoImageHolder row to the adapter's onTerritoryClick. The
 * call carries the row object, its stored position and the holder's titleText view, the same
 * arguments the image rows send.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemEClickListenerSecond implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final TerritoryAdapter.NoImageHolder holder;

    ReleaseItemEClickListenerSecond(TerritoryAdapter adapter, StickReleaseVo vo,
                                    int pos, TerritoryAdapter.NoImageHolder noImageHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        holder = noImageHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // titleText is read from the holder when tapped; releaseVo and position are the
        // constructor's values.
        adapter.onTerritoryClick(releaseVo, position, holder.titleText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
