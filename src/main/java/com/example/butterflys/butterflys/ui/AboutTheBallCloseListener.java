/*
 * Dialog button listener that closes the about screen by finishing the owning activity, whichever
 * button index it receives.
 */
package com.example.butterflys.butterflys.ui;

import android.content.DialogInterface;

class AboutTheBallCloseListener implements DialogInterface.OnClickListener {
    private final AboutTheBallActivity activity;

    AboutTheBallCloseListener(AboutTheBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
