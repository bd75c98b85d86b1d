/*
 * Passes a tapped item to its owner. It puts the SiDianVo into the obj field of a new Message and
 * sends it to the adapter's handler. The what and arg fields stay at their default of zero, so the
 * receiver has to read obj to identify the item.
 */
package com.example.butterflys.butterflys.adapter;

import android.os.Message;
import android.view.View;

import com.example.butterflys.butterflys.mob.SiDianVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SiDianClickListener implements View.OnClickListener {
    final SiDianListAdapter adapter;
    final SiDianVo item;

    SiDianClickListener(SiDianListAdapter adapter, SiDianVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        Message message = new Message();
        message.obj = item;
        adapter.handler.sendMessage(message);

        NBSEventTraceEngine.onClickEventExit();
    }
}
