/*
 * Message dialog callback for the integral screen; neither confirm nor cancel changes any state on
 * the activity.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.MessageDialog;

class IntegralDialogCallback implements MessageDialog.Callback{

    final UserIntegralActivity activity;

    IntegralDialogCallback(UserIntegralActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
