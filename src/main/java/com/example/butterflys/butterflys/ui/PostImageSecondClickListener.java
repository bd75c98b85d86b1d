/*
 * Opens the post's image pager on the second image.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostImageSecondClickListener implements View.OnClickListener {
    private final PostDetail2Activity activity;

    PostImageSecondClickListener(PostDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the image list, the second image view and index 1, so the pager starts on that
        // image.
        activity.ImagePager(activity.imageListy, activity.img02, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
