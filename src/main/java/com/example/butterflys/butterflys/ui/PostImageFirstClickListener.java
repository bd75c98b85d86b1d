/*
 * Opens the post's image pager on the first image.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostImageFirstClickListener implements View.OnClickListener {
    private final PostDetail2Activity activity;

    PostImageFirstClickListener(PostDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the image list, the first image view and index 0, so the pager starts on that
        // image.
        activity.ImagePager(activity.imageListy, activity.img01, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
