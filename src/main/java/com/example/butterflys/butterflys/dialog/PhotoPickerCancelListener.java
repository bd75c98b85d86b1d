/*
 * Handles the cancel button of PhotoPickerDialog.showPhotoPicker(). It closes the dialog, then
 * tells the caller about the cancel.
 */
package com.example.butterflys.butterflys.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PhotoPickerCancelListener implements View.OnClickListener {
    final PhotoPickerDialog owner;


    PhotoPickerCancelListener(PhotoPickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.dialog.dismiss();
        // The caller's Callback is optional. With a null listener, cancelling only closes the
        // dialog.
        if (owner.listener != null)
            owner.listener.onCancel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
