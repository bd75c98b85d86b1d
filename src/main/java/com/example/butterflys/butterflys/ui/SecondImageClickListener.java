/*
 * Clicking img_02 opens the image pager with the post's imageListy, that view and index 1, between
 * the first listener's 0 and the third's 2.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SecondImageClickListener implements View.OnClickListener{


    final PostDetailActivity activity;

    SecondImageClickListener(PostDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.ImagePager(activity.imageListy, activity.img_02, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
