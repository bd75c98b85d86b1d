/*
 * Flips one row's selected flag in the adapter's user list, reports the new count through the
 * adapter's handler, then redraws.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

/**
 * 切换列表项的选中状态
 */
class ItemSelectClickListener implements View.OnClickListener {

    final UserSelectAdapter2 adapter;
    final int position;

    ItemSelectClickListener(UserSelectAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.users.get(position).isSelect) {
            adapter.users.get(position).isSelect = false;
        } else {
            adapter.users.get(position).isSelect = true;
        }

        // Runs after the flip so the count it reports already includes this click.
        adapter.sendSelectState();

        adapter.notifyDataSetChanged();
    }
}
