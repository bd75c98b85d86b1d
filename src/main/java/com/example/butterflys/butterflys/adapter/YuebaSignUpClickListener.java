/*
 * Handles the sign-up button on a yueba row. It passes the bound item and position to
 * YuebaListAdapter.signUp, which sends the request and removes the item once it succeeds.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.YuebaVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class YuebaSignUpClickListener implements View.OnClickListener {
    final YuebaListAdapter adapter;
    final YuebaVo yueba;
    final int position;

    YuebaSignUpClickListener(YuebaListAdapter adapter, YuebaVo yueba, int position) {
        this.adapter = adapter;
        this.yueba = yueba;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.signUp(yueba,position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
