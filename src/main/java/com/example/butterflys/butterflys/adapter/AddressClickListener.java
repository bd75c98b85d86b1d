/*
 * Handles taps on an invitation's address button by opening a map-choice dialog whose listener can
 * reach this object's adapter and item.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.dialog.MapSelectDialog;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressClickListener implements View.OnClickListener {

    final YueqiuListAdapter owner;
    final YuebaVo yue;

    AddressClickListener(YueqiuListAdapter adapter, YuebaVo yuebavo) {
        owner = adapter;
        yue = yuebavo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog uses the adapter's activity as its context; the choice itself is handled
        // later in MapChoiceListener.
        new  MapSelectDialog(owner.activity, new MapChoiceListener(this)).showMapChoices();
        NBSEventTraceEngine.onClickEventExit();
    }
}
