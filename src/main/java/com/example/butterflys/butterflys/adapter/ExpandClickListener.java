/*
 * Toggles the expanded flag of one invitation card and clears it on every other card, so at most
 * one card is open; it then redraws the whole list.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ExpandClickListener implements View.OnClickListener {
    final YueqiuListAdapter owner;
    final int position;

    ExpandClickListener(YueqiuListAdapter adapter, int i) {
        owner = adapter;
        position = i;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Position is fixed at bind time. With card 1 open, tapping card 1 closes every card; with
        // all cards closed, tapping card 1 opens only card 1.
        for (int i = 0; i < owner.yueList.size(); i++) {
            if (position == i) {
                if (owner.yueList.get(i).isZk) {
                    owner.yueList.get(i).isZk = false;
                } else {
                    owner.yueList.get(i).isZk = true;
                }
            } else {
                owner.yueList.get(i).isZk = false;
            }
        }
        owner.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
