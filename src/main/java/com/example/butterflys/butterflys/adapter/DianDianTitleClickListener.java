package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.DianDianVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Title handler. It calls deleteItem with type 1, which opens the whole post when the server
 * reports the circle neither deleted nor locked.
 */
class DianDianTitleClickListener implements View.OnClickListener {
    final DianDianRecyclerAdapter adapter;
    final DianDianVo item;

    DianDianTitleClickListener(DianDianRecyclerAdapter adapter, DianDianVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.deleteItem(item, 1);
        NBSEventTraceEngine.onClickEventExit();
    }

}
