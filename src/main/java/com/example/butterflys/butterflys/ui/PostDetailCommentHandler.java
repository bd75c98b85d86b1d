/*
 * Switches the post's comment input into reply mode for the comment carried in a message. It
 * copies the comment's author, circle and text into the activity's reply fields, then opens the
 * input.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Handler;
import android.os.Message;

import com.example.butterflys.butterflys.mob.newTopicCommentVo;

class PostDetailCommentHandler extends Handler {
    private final PostDetailActivity activity;

    PostDetailCommentHandler(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The sender must put a newTopicCommentVo in obj, or the cast throws.
        activity.Commentvo = (newTopicCommentVo) msg.obj;
        activity.mEditPlContent.setHint("回复" + activity.Commentvo.comment_user_name);
        // A type of 2 marks the next submission as a reply. The fields below give the target it is
        // sent with.
        activity.type = 2;
        activity.byUserName = activity.Commentvo.comment_user_name;
        activity.byUserID = activity.Commentvo.comment_user_id;
        activity.circle_id = activity.Commentvo.comment_user_circle_id;
        activity.circle_name = activity.Commentvo.comment_user_circle_name;
        activity.CommentByContent = activity.Commentvo.comment_content;
        // Called last so the input opens with the hint and all reply fields already set.
        activity.PlOpen();
    }
}
