/*
 * Clicking img_03 opens the image pager with the post's imageListy, that view and index 2, after
 * the first and second listeners' 0 and 1.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ThirdImageClickListener implements View.OnClickListener {

    final PostDetailActivity activity;

    ThirdImageClickListener (PostDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.ImagePager(activity.imageListy, activity.img_03, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
