/*
 * Dispatches the post's option menu choice to one of the activity's dialogs.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PhotoOptionDialog;

class PostDetailMenuListener implements PhotoOptionDialog.PhotoOptionListener {
    private final PostDetailActivity activity;

    PostDetailMenuListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position) {
        // Position 0 opens one of two dialogs, depending on the post's status flag. Every other
        // position opens the delete dialog.
        if (position == 0) {
            if (activity.data.newTopic.getIsStatus()) {
                activity.DialogjS();
            } else {
                activity.DialogSz();
            }
        } else {
            activity.DialogDelete();
        }
    }

    /**
     * Cancelling takes no action.
     */
    @Override
    public void onCancel() {

    }
}
