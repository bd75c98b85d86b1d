package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class Part3Watcher implements TextWatcher {
    final EquipmentBindingActivity activity;

    Part3Watcher(EquipmentBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the last field moves focus back to the middle field. The view must be made
        // focusable before requestFocus can succeed.
        if (activity.mEditEquipmentBinding03.getText().toString().length() == 0) {
            activity.mEditEquipmentBinding02.setFocusable(true);    //2获焦
            activity.mEditEquipmentBinding02.setFocusableInTouchMode(true);
            activity.mEditEquipmentBinding02.requestFocus();
        }
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
