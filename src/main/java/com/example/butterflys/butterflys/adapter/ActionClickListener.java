/*
 * Handles taps on an invitation card's action button, choosing an adapter action from the bound
 * item's status at the moment of the tap.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActionClickListener implements View.OnClickListener {
    final YueqiuListAdapter owner;
    final YuebaVo yue;

    ActionClickListener(YueqiuListAdapter adapter, YuebaVo yuebavo) {
        owner = adapter;
        yue = yuebavo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Status 1 cancels joining; status 2 starts sign-in unless yqStatus is already 2; any
        // other status does nothing.
        if (yue.status == 1) {
            YueqiuListAdapter.callCancelJoin(owner, yue);
        } else if (yue.status == 2) {
            if (yue.yqStatus != 2) {
                YueqiuListAdapter.callLocateAndSignIn(owner, yue);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
