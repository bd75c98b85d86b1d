/*
 * Maps the photo picker choice on the circle edit screen to a source: index 0 opens the camera and
 * any other index opens the gallery, both from activity.aty.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PhotoPickerDialog;
import com.example.butterflys.butterflys.utils.PhotoUtils;

class PhotoChoiceCallback implements PhotoPickerDialog.Callback{

    final QuanUpdataActivity activity;

    PhotoChoiceCallback(QuanUpdataActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSelected(int which) {
        // Index 1, or any unexpected index, falls through to the gallery.
        if (which==0){
            PhotoUtils.openCamera(activity.aty);
        }else {
            PhotoUtils.openGallery(activity.aty);
        }
    }

    @Override
    public void onCancel() {

    }
}
