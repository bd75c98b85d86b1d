/*
 * Opens PostDetail2Activity when a TerritoryAdapter row is tapped. The row's StickReleaseVo is
 * placed in the Intent under the key "vo", and the adapter's activity starts that Intent.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.ui.PostDetail2Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostDetailClickListener implements View.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    PostDetailClickListener(TerritoryAdapter adapter, StickReleaseVo vo) {
        this.adapter = adapter;
        releaseVo = vo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.activity, PostDetail2Activity.class);
        // putExtra accepts the object only because StickReleaseVo is Serializable or Parcelable;
        // changing that type would break this call.
        intent.putExtra("vo", releaseVo);
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
