/*
 * Click handler for a ranked user's follow button. It sends a follow or unfollow request through
 * the adapter for the row position captured at bind time.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.RankVo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RankFollowClickListener
        implements View.OnClickListener {
    final RankAdapter adapter;
    final RankVo rankVo;
    final int position;

    RankFollowClickListener(RankAdapter adapter, RankVo rankVo, int position) {
        this.adapter = adapter;
        this.rankVo = rankVo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Toggles the follow state of the user
        if (rankVo.gzUser == 1) {
            // The flag is read from the item as it was bound and only changes after a callback
            // succeeds. A second tap before then sends the same request again.
            adapter.unfollow(Long.valueOf(rankVo.ID).longValue(), position);
        } else {
            adapter.follow(Long.valueOf(rankVo.ID).longValue(), position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
