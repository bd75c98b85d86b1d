/*
 * Keeps the first step's button in step with the verification code field of the password reset
 * screen. PhoneTextWatcher applies the same rule from the phone field, so the check runs again
 * whenever either field changes.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    private final PasswodBackActivity activity;

    CodeTextWatcher(PasswodBackActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // Passes the code field's delete icon so setImageEdit can update it for the current text.
        activity.setImageEdit(s, activity.mEditDeleteCode);
        // The button is enabled only when the code has exactly 6 characters and the phone has
        // exactly 11. For example, a 6-character code with a 10-digit phone leaves it disabled.
        if (s.length() == 6) {
            int size = activity.mEditUserPhone.getText().toString().length();
            if (size == 11) {
                activity.mBtnPassword01.setEnabled(true);
            } else {
                activity.mBtnPassword01.setEnabled(false);
            }
        } else {
            activity.mBtnPassword01.setEnabled(false);
        }
    }


    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
