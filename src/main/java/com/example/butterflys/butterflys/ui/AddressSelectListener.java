/*
 * Takes the province, city and area picked in the area dialog, stores them on AddressActivity as
 * Tprovince, Tcity and Tarea, and shows them in mTextSxq.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.dialog.AreaPickerDialog;

class AddressSelectListener implements AreaPickerDialog.AreaSelectedListener {
    final AddressActivity activity;

    AddressSelectListener(AddressActivity addressActivity) {
        this.activity = addressActivity;
    }

    @Override
    public void onSelected(String province, String city, String area) {
        this.activity.Tprovince = province;
        this.activity.Tcity = city;
        this.activity.Tarea = area;
        // The text is built from the stored fields, joined by two spaces; for example A, B and C
        // show as "A  B  C".
        this.activity.mTextSxq.setText(this.activity.Tprovince + "  " + this.activity.Tcity + "  " + this.activity.Tarea);

    }
}
