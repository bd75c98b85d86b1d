/*
 * Routes the choice made in PayTypeDialog to MatchPayActivity: 1 calls HttpPayZfb, 2 calls
 * HttpPayWx, and any other value is ignored.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PayTypeDialog;

class MatchPayChooserListener implements PayTypeDialog.PayTypeListener {
    final MatchPayActivity activity;

    MatchPayChooserListener(MatchPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int which) {
        if (which == 1) {
            activity.HttpPayZfb();
        } else if (which == 2) {
            activity.HttpPayWx();
        }
    }
}
