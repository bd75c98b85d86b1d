/*
 * Updates the selection flags of a TagGridAdapter's tags on tap and then redraws the grid. When
 * columnCount is 1, the tapped tag's flag flips, so several tags can be set at once. With any
 * other column count, exactly the tapped tag ends up set.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemCheckClickListener implements View.OnClickListener {

    final TagGridAdapter adapter;

    final int position;

    ItemCheckClickListener(TagGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter.columnCount == 1) {
            if (adapter.tags.get(position).flag) {
                adapter.tags.get(position).flag = false;
            } else {
                adapter.tags.get(position).flag = true;
            }
        } else {
            // For example, with three tags and position 1, the flags become false, true, false,
            // whatever they held before.
            for (int i = 0; i < adapter.tags.size(); i++) {
                if (i == position) {
                    adapter.tags.get(i).flag = true;
                } else {
                    adapter.tags.get(i).flag = false;
                }
            }
        }

        // The grid is refreshed through notifyDataSetChanged because the flags are changed in
        // place on the adapter's tag list.
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }

}
