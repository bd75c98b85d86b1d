/*
 * Watches the phone field on the register screen and refreshes its clear icon through
 * setImageEdit. The first register button is enabled only when the phone has exactly 11 characters
 * and the code field exactly 6. CodeTextWatcher2 applies the same test from the code side, so the
 * button follows whichever field changed last.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher2 implements TextWatcher {

    final RegisterActivity activity;

    PhoneTextWatcher2(RegisterActivity activity){
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setImageEdit(s, activity.mEditDeletePhone);
        if (s.length() == 11) {
            // For example, an 11-digit phone with a 5-character code keeps the button disabled.
            if (activity.mEditverificationcode.getText().toString().length() == 6) {
                activity.mRegisterbutton01.setEnabled(true);
            } else {
                activity.mRegisterbutton01.setEnabled(false);
            }
        } else {
            activity.mRegisterbutton01.setEnabled(false);
        }
    }
}
