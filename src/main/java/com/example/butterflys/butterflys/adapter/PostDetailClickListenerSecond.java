/*
 * On tap, starts PostDetail2Activity from the activity held by a MyTerritoryRecyclerAdapter. The
 * tapped row's StickReleaseVo travels in the Intent under the key "vo", and the detail screen gets
 * its data from that extra.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.ui.PostDetail2Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostDetailClickListenerSecond implements View.OnClickListener {

    final MyTerritoryRecyclerAdapter adapter;

    final StickReleaseVo releaseVo;

    PostDetailClickListenerSecond(MyTerritoryRecyclerAdapter adapter, StickReleaseVo vo) {
        this.adapter = adapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.activity, PostDetail2Activity.class);
        // This compiles only because StickReleaseVo matches a Serializable or Parcelable putExtra
        // overload.
        intent.putExtra("vo", releaseVo);
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
