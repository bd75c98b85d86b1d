/*
 * Click handler for a gold package's buy button. The work runs between the trace enter and exit
 * calls.
 */
package com.example.butterflys.butterflys.adapter;

import android.os.Message;
import android.view.View;

import com.example.butterflys.butterflys.mob.GoldVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoldBuyClickListener
        implements View.OnClickListener {
    final GoldAdapter adapter;
    final GoldVo goldVo;

    GoldBuyClickListener(GoldAdapter adapter, GoldVo goldVo) {
        this.adapter = adapter;
        this.goldVo = goldVo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Hands the chosen gold package to the owner's handler
        Message message = new Message();
        // The Message's what field is never set, so it stays 0 and the receiver can only tell what
        // was clicked from obj.
        message.obj = goldVo;
        adapter.handler.sendMessage(message);
        NBSEventTraceEngine.onClickEventExit();
    }
}
