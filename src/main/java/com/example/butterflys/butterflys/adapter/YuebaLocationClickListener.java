/*
 * Handles a tap on a yueba row's address button. It shows MapSelectDialog with a
 * LocationDialogCallback that holds this listener, and that callback reads the adapter and item
 * from here to start navigation.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.dialog.MapSelectDialog;
import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YuebaLocationClickListener implements View.OnClickListener {
    final YuebaListAdapter adapter;
    final YuebaVo yueba;

    YuebaLocationClickListener(YuebaListAdapter adapter, YuebaVo yueba) {
        this.adapter = adapter;
        this.yueba = yueba;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new MapSelectDialog(adapter.activity, new LocationDialogCallback(this)).showMapChoices();
        NBSEventTraceEngine.onClickEventExit();
    }
}
