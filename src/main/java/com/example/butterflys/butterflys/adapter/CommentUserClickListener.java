/*
 * Opens user details for a comment's author when the avatar is tapped, passing the author id and
 * the circle id.
 */
package com.example.butterflys.butterflys.adapter;

import android.view.View;

import com.example.butterflys.butterflys.mob.newTopicCommentVo;
import com.example.butterflys.butterflys.utils.UserDetailUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentUserClickListener implements View.OnClickListener {
    final CommentListAdapter owner;
    final newTopicCommentVo comment;

    CommentUserClickListener(CommentListAdapter adapter, newTopicCommentVo obj) {
        owner = adapter;
        comment = obj;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both ids are turned into strings by concatenating an empty string, so an id of 42 is
        // sent as "42".
        UserDetailUtils.loadUserDetailList(owner.activity, comment.comment_user_id + "",
                comment.comment_user_circle_id + "");
        NBSEventTraceEngine.onClickEventExit();
    }

}
