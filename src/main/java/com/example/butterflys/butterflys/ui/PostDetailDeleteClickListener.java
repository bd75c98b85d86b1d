/*
 * Dialog button listener that runs the activity's delete request for the post, whatever the button
 * index.
 */
package com.example.butterflys.butterflys.ui;

import android.content.DialogInterface;

class PostDetailDeleteClickListener implements DialogInterface.OnClickListener {
    private final PostDetailActivity activity;

    PostDetailDeleteClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.httpPostDelete();
    }
}
