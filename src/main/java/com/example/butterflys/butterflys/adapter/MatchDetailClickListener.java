/*
 * Opens MatchDetailActivity for a tapped ImageAdapter item, passing a fixed leftname label and the
 * item itself as a Serializable extra.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.MatchDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;

class MatchDetailClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final int position;

    MatchDetailClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.activity, MatchDetailActivity.class);
        intent.putExtra("leftname", "公众圈");
        // position % size wraps the position into range, so position 7 with 5 items gives item 2.
        // An empty list throws ArithmeticException, and the cast needs the item to implement
        // Serializable.
        intent.putExtra("vo", (Serializable) adapter.items.get(position % adapter.items.size()));
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
