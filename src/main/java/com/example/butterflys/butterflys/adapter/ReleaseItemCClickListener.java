/*
 * Sends a tap on a StickTerritoryAdapter TwoImageViewHolder row to the adapter's openPost. It
 * passes the row's StickReleaseVo, its fixed position and the holder's title view, and the adapter
 * does all the work.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemCClickListener implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final StickTerritoryAdapter.TwoImageViewHolder holder;

    ReleaseItemCClickListener(StickTerritoryAdapter adapter, StickReleaseVo vo,
                              int pos, StickTerritoryAdapter.TwoImageViewHolder twoImageViewHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        this.holder = twoImageViewHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // holder.title is read on each tap, while releaseVo and position stay as they were when
        // the listener was built.
        adapter.openPost(releaseVo, position, holder.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
