/*
 * Click handler for a thumbnail's remove badge. It deletes the path at the captured position from
 * the adapter's list and redraws the grid, which brings the add cell back if three images had been
 * chosen.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RemoveImageClickListener
        implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;

    RemoveImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.imagePaths.remove(position);
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
