/*
 * Handles a tap on a comment row. If the comment is the logged-in user's own, it shows a toast and
 * stops; otherwise it forwards the comment to the adapter's Handler.
 */
package com.example.butterflys.butterflys.adapter;

import android.os.Message;
import android.view.View;

import com.example.butterflys.butterflys.mob.newTopicCommentVo;
import com.example.butterflys.butterflys.prefs.LoginPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentListAdapter owner;
    final newTopicCommentVo comment;

    CommentReplyClickListener(CommentListAdapter adapter, newTopicCommentVo obj) {
        owner = adapter;
        comment = obj;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Compares the logged-in id from LoginPrefs with the comment's author id; the early return
        // must still close the click trace.
        if (LoginPrefs.getId().intValue() == comment.comment_user_id) {
            ToastUtils.showToastMessage( owner.activity, "不能回踩自己的踩踩哦~");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The comment travels in msg.obj, while what stays at its default of 0.
        Message msg = new Message();
        msg.obj = comment;
        owner.handler.sendMessage(msg);
        NBSEventTraceEngine.onClickEventExit();
    }
}
