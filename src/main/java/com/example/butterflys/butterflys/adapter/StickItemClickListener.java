/*
 * Forwards a tap on a post row to the adapter's openPost, passing the post, its position and the
 * holder's title view.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickItemClickListener implements View.OnClickListener {
    private final StickTerritoryAdapter adapter;
    private final StickReleaseVo release;
    private final int position;
    private final StickTerritoryAdapter.ThreeImageViewHolder holder;

    StickItemClickListener(StickTerritoryAdapter adapter,
                             StickReleaseVo release,
                             int position,
                             StickTerritoryAdapter.ThreeImageViewHolder holder) {
        this.adapter = adapter;
        this.release = release;
        this.position = position;
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // holder.title is read at click time rather than when the listener is made, so it is
        // whatever title view that holder has then.
        adapter.openPost(release, position, holder.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
