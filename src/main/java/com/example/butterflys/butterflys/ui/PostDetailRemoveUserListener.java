/*
 * Removes one chosen user from the post's user list. It then rebuilds both the chip layout and the
 * comma-joined id string from the remaining users.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PostDetailRemoveUserListener implements View.OnClickListener {
    private final PostDetailActivity activity;
    /**
     * The index is captured when the chip is made. The rebuild below creates new chips through
     * setflow, each with its new index.
     */
    private final int position;

    PostDetailRemoveUserListener(PostDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The index must still be valid. An out-of-range value throws here.
        activity.userVos.remove(position);

        activity.flowlayout.removeAllViews();
        // The string is rebuilt from scratch, and every id is followed by a comma. For ids 3 and 7
        // the result is "3,7,", and an empty list gives "".
        activity.userList = "";
        for (int m = 0; m < activity.userVos.size(); m++) {
            activity.userList = activity.userList + activity.userVos.get(m).id + ",";
            activity.setflow(activity.userVos.get(m), m);

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
