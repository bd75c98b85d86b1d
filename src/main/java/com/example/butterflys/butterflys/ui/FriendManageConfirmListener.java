/*
 * Dialog callback for FriendManageActivity that, on confirm, calls HttpUserRemove with the id
 * stored in MyQuanPrefs; cancel leaves everything unchanged.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;
import com.example.butterflys.butterflys.prefs.MyQuanPrefs;

class FriendManageConfirmListener implements MessageDialog.Callback {
    final FriendManageActivity activity;

    FriendManageConfirmListener(FriendManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The id is read when the user confirms, not when the listener is built.
        activity.HttpUserRemove(MyQuanPrefs.getId());
    }

    @Override
    public void onCancel() {
    }
}
