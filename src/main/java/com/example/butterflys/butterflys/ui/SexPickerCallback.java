/*
 * Applies the sex picked in the picker dialog to the user edit screen. Index 0 shows 男 and sets
 * sex to 1, and any other index shows 女 and sets sex to 0.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.PhotoPickerDialog;

class SexPickerCallback implements PhotoPickerDialog.Callback{

    final UserUpdataActivity activity;

    SexPickerCallback(UserUpdataActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSelected(int which) {
        if (which == 0) {
            activity.txt_sex.setText("男");
            activity.sex = 1;
        } else {
            activity.txt_sex.setText("女");
            activity.sex = 0;
        }
    }

    @Override
    public void onCancel() {

    }
}
