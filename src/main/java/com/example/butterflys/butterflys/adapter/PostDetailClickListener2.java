/*
 * Opens PostDetailActivity for the CaiCaiAdapter record captured at bind time, sending its postId
 * as a String id extra and a type extra of 0.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.CaiCaiVo;
import com.example.butterflys.butterflys.ui.PostDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostDetailClickListener2 implements View.OnClickListener {
    final CaiCaiAdapter adapter;
    final CaiCaiVo item;

    PostDetailClickListener2(CaiCaiAdapter adapter, CaiCaiVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.activity, PostDetailActivity.class);
        // Unlike the DianDian title path, no server check of the circle runs before the post
        // opens.
        intent.putExtra("id", String.valueOf(item.postId));
        intent.putExtra("type", 0);
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

}
