/*
 * Opens PostDetailActivity for the tapped circle post, passing the circle icon under the extra
 * "url" and the post id, converted to a String, under "id".
 */
package com.example.butterflys.butterflys.adapter;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.mob.QuanQuanVo;
import com.example.butterflys.butterflys.ui.PostDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostClickListener implements View.OnClickListener {
    private final QuanQuanAdapter adapter;
    private final QuanQuanVo quan;

    PostClickListener(QuanQuanAdapter adapter, QuanQuanVo quan) {
        this.adapter = adapter;
        this.quan = quan;
    }

    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent i = new Intent(adapter.activity, PostDetailActivity.class);
        i.putExtra("url", quan.circleIcon);
        // postId is sent as text, so the receiving screen must read it with getStringExtra rather
        // than as a number.
        i.putExtra("id", String.valueOf(quan.postId));
        adapter.activity.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
