/*
 * Opens the post's image pager on the third image.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostImageThirdClickListener implements View.OnClickListener {
    private final PostDetail2Activity activity;

    PostImageThirdClickListener(PostDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the image list, the third image view and index 2, so the pager starts on that
        // image.
        activity.ImagePager(activity.imageListy, activity.img03, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
