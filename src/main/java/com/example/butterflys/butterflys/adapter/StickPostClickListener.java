/*
 * Opens PostDetail2Activity for a post, handing over the whole StickReleaseVo under the extra
 * "vo".
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.StickReleaseVo;
import com.example.butterflys.butterflys.ui.PostDetail2Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickPostClickListener implements View.OnClickListener {
    private final StickTerritoryAdapter adapter;
    private final StickReleaseVo release;

    StickPostClickListener(StickTerritoryAdapter adapter, StickReleaseVo release) {
        this.adapter = adapter;
        this.release = release;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent i = new Intent(adapter.activity, PostDetail2Activity.class);
        // putExtra accepts such an object only as Serializable or Parcelable, so StickReleaseVo
        // has to be one of them. The started activity receives a copy rebuilt from the intent, not
        // this instance.
        i.putExtra("vo", release);
        adapter.activity.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
