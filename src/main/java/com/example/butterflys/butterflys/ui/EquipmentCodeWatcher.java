/*
 * Moves focus between the binding code boxes as the middle box is edited: reaching four characters
 * advances to box 03, and clearing it steps back to box 01.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class EquipmentCodeWatcher implements TextWatcher {
    final EquipmentBindingActivity activity;

    EquipmentCodeWatcher(EquipmentBindingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the exact lengths 4 and 0 act; lengths 1 to 3 leave focus where it is.
        if (activity.mEditEquipmentBinding02.getText().toString().length() == 4) {
            // The focusable flags are set before requestFocus, since a view that is not focusable
            // ignores the request.
            activity.mEditEquipmentBinding03.setFocusable(true);
            activity.mEditEquipmentBinding03.setFocusableInTouchMode(true);
            activity.mEditEquipmentBinding03.requestFocus();
        }else if (activity.mEditEquipmentBinding02.getText().toString().length() == 0) {
            activity.mEditEquipmentBinding01.setFocusable(true);    //1获焦
            activity.mEditEquipmentBinding01.setFocusableInTouchMode(true);
            activity.mEditEquipmentBinding01.requestFocus();
        }
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
