/*
 * Routes a tap on a StickTerritoryAdapter OneImageViewHolder row to the adapter's openPost. The
 * call passes the row object, its stored position and the holder's title view, and all the
 * handling happens in the adapter.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemDClickListener implements View.OnClickListener {

    final StickTerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final StickTerritoryAdapter.OneImageViewHolder holder;

    ReleaseItemDClickListener(StickTerritoryAdapter adapter, StickReleaseVo vo,
                              int pos, StickTerritoryAdapter.OneImageViewHolder oneImageViewHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        holder = oneImageViewHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The title view is read from the holder on each tap, while the row object and position
        // keep their construction-time values.
        adapter.openPost(releaseVo, position, holder.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
