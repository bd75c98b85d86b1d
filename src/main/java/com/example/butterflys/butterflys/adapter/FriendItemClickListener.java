/*
 * Flips the selected flag of the contact at a fixed position in FriendListAdapter2, then redraws
 * the whole list so getView shows the new select icon. The position is the one captured when the
 * row was bound.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FriendItemClickListener implements View.OnClickListener {
    final FriendListAdapter2 adapter;
    final int position;

    FriendItemClickListener(FriendListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter.items.get(position).isSelected()) {
            adapter.items.get(position).setSelected(false);
        } else {
            adapter.items.get(position).setSelected(true);
        }
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }

}
