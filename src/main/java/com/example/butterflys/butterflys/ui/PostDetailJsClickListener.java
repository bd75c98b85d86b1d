/*
 * Dialog button listener that runs the activity's httpPostJs request, whatever the button index.
 */
package com.example.butterflys.butterflys.ui;

import android.content.DialogInterface;

class PostDetailJsClickListener implements DialogInterface.OnClickListener {
    private final PostDetailActivity activity;

    PostDetailJsClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.httpPostJs();
    }
}
