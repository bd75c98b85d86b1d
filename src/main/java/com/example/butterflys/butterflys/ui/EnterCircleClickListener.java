/*
 * On click, opens the user detail list for the post's author and circle, passing userID and
 * circleID from activity.data.newTopic as strings.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class EnterCircleClickListener implements View.OnClickListener{

    final PostDetailActivity activity;

    EnterCircleClickListener (PostDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler body so the tracing engine records this
        // click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserDetailUtils.loadUserDetailList(activity.aty, "" + activity.data.newTopic.userID, "" + activity.data.newTopic.circleID);
        NBSEventTraceEngine.onClickEventExit();
    }
}
