/*
 * Forwards a click on a NoImageViewHolder row to adapter.openTopic with the captured post, its
 * bind-time position and the holder's title view. It is created per bind, so it always carries the
 * values from the most recent bind of that row.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickEntryClickListener implements View.OnClickListener {
    final  MyTerritoryRecyclerAdapter adapter;
    final StickReleaseVo stickReleaseVo;
    final int position;
    final MyTerritoryRecyclerAdapter.NoImageViewHolder holder;

    StickEntryClickListener(MyTerritoryRecyclerAdapter commendTopicRecyclerAdapter, StickReleaseVo stickReleaseVo, int i, MyTerritoryRecyclerAdapter.NoImageViewHolder noImageViewHolder) {
        super();
        this.adapter = commendTopicRecyclerAdapter;
        this.stickReleaseVo = stickReleaseVo;
        this.position = i;
        this.holder = noImageViewHolder;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The title field is read from the holder at click time.
        this.adapter.openTopic(this.stickReleaseVo, this.position, this.holder.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
