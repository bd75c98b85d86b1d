/*
 * Dialog button listener that runs the activity's httpPostSd request, whatever the button index.
 */
package com.example.butterflys.butterflys.ui;

import android.content.DialogInterface;

class PostDetailSdClickListener implements DialogInterface.OnClickListener {
    private final PostDetailActivity activity;

    PostDetailSdClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.httpPostSd();
    }
}
