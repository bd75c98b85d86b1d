/*
 * Dialog button listener that opens the friend list and then closes the about screen.
 */
package com.example.butterflys.butterflys.ui;

import android.content.DialogInterface;
import android.content.Intent;

class AboutTheBallFriendListListener implements DialogInterface.OnClickListener {
    private final AboutTheBallActivity activity;

    AboutTheBallFriendListListener(AboutTheBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the activity's aty context both to build and to launch the intent.
        Intent intent = new Intent(activity.aty, FriendListActivity.class);
        activity.aty.startActivity(intent);
        // Finishing after the launch leaves the friend list screen in place of this one.
        activity.finish();
    }
}
