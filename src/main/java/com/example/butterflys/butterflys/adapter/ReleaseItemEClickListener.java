/*
 * Routes a tap on a StickTerritoryAdapter NoImageViewHolder row to the adapter's openPost. The
 * call passes the row object, its stored position and the holder's title view, which is the same
 * call made for the image row holders.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemEClickListener implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final StickTerritoryAdapter.NoImageViewHolder holder;

    ReleaseItemEClickListener(StickTerritoryAdapter adapter, StickReleaseVo vo,
                              int pos, StickTerritoryAdapter.NoImageViewHolder noImageViewHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        holder = noImageViewHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The title view comes from the holder at tap time, while the row object and position keep
        // the values set in the constructor.
        adapter.openPost(releaseVo, position, holder.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
