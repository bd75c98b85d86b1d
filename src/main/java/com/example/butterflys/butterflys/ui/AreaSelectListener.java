/*
 * Takes the province, city and area picked in the area dialog, stores them on
 * AccessAuthenticationCodesActivity, and shows them in mBtnQfAddress joined by two spaces.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.AreaPickerDialog;

class AreaSelectListener implements AreaPickerDialog.AreaSelectedListener {
    final AccessAuthenticationCodesActivity activity;

    AreaSelectListener(AccessAuthenticationCodesActivity codesActivity) {
        this.activity = codesActivity;
    }

    @Override
    public void onSelected(String province, String city, String area) {
        // LicenseListUploadListener passes Tprovince, Tcity and Tarea to HttpAccess, so this
        // selection feeds that request.
        this.activity.Tprovince = province;
        this.activity.Tcity = city;
        this.activity.Tarea = area;
        this.activity.mBtnQfAddress.setText(this.activity.Tprovince + "  " + this.activity.Tcity + "  " + this.activity.Tarea);

    }
}
