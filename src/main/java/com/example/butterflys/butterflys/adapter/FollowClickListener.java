/*
 * Button handler for a followed or unfollowed circle row. It reads the circle's follow flag at
 * click time and calls the adapter's unfollow when the flag is set, follow otherwise. Both calls
 * get the circle id and the position bound with this listener.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.SelectMyQuanVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    final SelectMyQuanVo circle;
    final int position;

    FollowClickListener(CircleListAdapter adapter, SelectMyQuanVo circle, int position) {
        this.adapter = adapter;
        this.circle = circle;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (circle.getGz_status()) {
            adapter.unfollow(circle.id,position);
        } else {
            adapter.follow(circle.id,position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
