/*
 * Acts on the photo picker choice: id 0 opens the camera and any other id opens the gallery, both
 * through PhotoUtils with the activity's aty; cancel does nothing.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PhotoPickerDialog;
import com.example.butterflys.butterflys.utils.PhotoUtils;

class EstablishQuanPickListener implements PhotoPickerDialog.Callback {
    final EstablishQuanActivity activity;
    EstablishQuanPickListener(EstablishQuanActivity activity) {

        this.activity = activity;
    }
    @Override
    public void onSelected(int id) {
        if (id == 0) {
            PhotoUtils.openCamera(activity.aty);
        } else {
            PhotoUtils.openGallery(activity.aty);
        }
    }

    @Override
    public void onCancel() {

    }
}
