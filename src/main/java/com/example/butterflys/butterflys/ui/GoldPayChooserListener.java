/*
 * Routes the choice made in PayTypeDialog to GoldActivity: 1 calls HttpPayZfb, 2 calls HttpPayWx,
 * and any other value is ignored.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PayTypeDialog;

class GoldPayChooserListener implements PayTypeDialog.PayTypeListener {
    final GoldActivity activity;

    GoldPayChooserListener(GoldActivity activity) {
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
