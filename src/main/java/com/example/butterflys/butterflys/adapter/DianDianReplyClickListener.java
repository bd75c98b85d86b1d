package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.DianDianVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Reply button handler. It calls deleteItem with type 2, which opens the reply only when the
 * server reports the circle neither deleted nor locked.
 */
class DianDianReplyClickListener implements View.OnClickListener {
    final DianDianRecyclerAdapter adapter;
    final DianDianVo item;

    DianDianReplyClickListener(DianDianRecyclerAdapter adapter, DianDianVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.deleteItem(item, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
