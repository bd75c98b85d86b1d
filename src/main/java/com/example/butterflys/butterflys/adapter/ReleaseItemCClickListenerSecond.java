/*
 * Forwards a tap on a TerritoryAdapter TwoImageHolder row to the adapter's onTerritoryClick. The
 * call carries the row's StickReleaseVo, the position captured at construction and the holder's
 * titleText view.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ReleaseItemCClickListenerSecond implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    final TerritoryAdapter.TwoImageHolder holder;

    ReleaseItemCClickListenerSecond(TerritoryAdapter adapter, StickReleaseVo vo,
                                    int pos, TerritoryAdapter.TwoImageHolder twoImageHolder) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
        this.holder = twoImageHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // titleText is taken from the holder at click time, while releaseVo and position are the
        // values fixed in the constructor.
        adapter.onTerritoryClick(releaseVo, position, holder.titleText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
