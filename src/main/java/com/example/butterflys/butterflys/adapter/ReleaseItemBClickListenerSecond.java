/*
 * Passes a tap on a MyTerritoryRecyclerAdapter ThreeImageViewHolder row to the adapter's
 * openTopic. It supplies the row object, the position captured when the listener was built, and
 * the holder's title view.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemBClickListenerSecond implements View.OnClickListener {

    final MyTerritoryRecyclerAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final MyTerritoryRecyclerAdapter.ThreeImageViewHolder holder;

    ReleaseItemBClickListenerSecond(MyTerritoryRecyclerAdapter adapter, StickReleaseVo vo,
                                    int pos, MyTerritoryRecyclerAdapter.ThreeImageViewHolder threeImageViewHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        holder = threeImageViewHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The title is read from the holder when the tap happens rather than when the listener is
        // created, so openTopic sees whatever view holder.title refers to at that moment.
        adapter.openTopic(releaseVo, position, holder.title);
        NBSEventTraceEngine.onClickEventExit();
    }
}
