/*
 * Opens a map-choice dialog when an item's address is clicked. The YueMapChoiceListener it passes
 * keeps a reference back to this listener, and that is how the chosen map action later reaches the
 * adapter's activity and the item's coordinates and qf_address.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.dialog.MapSelectDialog;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YueLocationClickListener implements View.OnClickListener {
    final  YueQiuAdapter adapter;
    final YuebaVo yueVo;

    YueLocationClickListener(YueQiuAdapter yueQiuAdapter, YuebaVo yuebaVo) {
        super();
        this.adapter = yueQiuAdapter;
        this.yueVo = yuebaVo;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        new MapSelectDialog(this.adapter.activity, new YueMapChoiceListener(this)).showMapChoices();
        NBSEventTraceEngine.onClickEventExit();
    }
}
