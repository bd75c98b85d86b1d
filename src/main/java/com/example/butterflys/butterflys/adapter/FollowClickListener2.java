/*
 * Toggles following of a recruiting circle. It reads the circle's isGZ flag at click time, calls
 * the adapter's unfollowCircle when the flag is 1 and followCircle otherwise. The adapter's
 * callbacks then flip the flag and redraw the label.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.RecruitVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FollowClickListener2 implements View.OnClickListener {
    final RecruitListAdapter adapter;
    final RecruitVo circle;
    final int position;

    FollowClickListener2(RecruitListAdapter adapter, RecruitVo circle, int position) {
        this.adapter = adapter;
        this.circle = circle;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Any value other than 1, including 0, counts as not followed.
        if (circle.isGZ == 1) {
            adapter.unfollowCircle(circle.circleId, position);
        } else {
            adapter.followCircle(circle.circleId, position);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
