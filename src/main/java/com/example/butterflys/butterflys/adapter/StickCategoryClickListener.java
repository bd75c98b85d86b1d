/*
 * Forwards a click on a OneImageViewHolder row to the adapter's openTopic, passing the post, the
 * position it was bound at and the holder's title view. The title is read from the holder when the
 * click happens, not when the listener is built.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickCategoryClickListener implements View.OnClickListener {
    final MyTerritoryRecyclerAdapter adapter;
    final StickReleaseVo stickReleaseVo;
    final int position;
    final MyTerritoryRecyclerAdapter.OneImageViewHolder holder;

    StickCategoryClickListener(MyTerritoryRecyclerAdapter commendTopicRecyclerAdapter, StickReleaseVo stickReleaseVo, int i, MyTerritoryRecyclerAdapter.OneImageViewHolder oneImageViewHolder) {
        super();
        this.adapter = commendTopicRecyclerAdapter;
        this.stickReleaseVo = stickReleaseVo;
        this.position = i;
        this.holder = oneImageViewHolder;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The position is the one given at bind time, not the row's current adapter position.
        this.adapter.openTopic(this.stickReleaseVo, this.position, this.holder.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
