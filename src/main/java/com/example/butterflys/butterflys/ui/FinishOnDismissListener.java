/*
 * Finishes the about-the-ball screen whenever its dialog is dismissed, whether by a button, by a
 * back press or by a dismiss call.
 */
package com.example.butterflys.butterflys.ui;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener{

    final AboutTheBallActivity activity;

    FinishOnDismissListener(AboutTheBallActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();

    }
}
