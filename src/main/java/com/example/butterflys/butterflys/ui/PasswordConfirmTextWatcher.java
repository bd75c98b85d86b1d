/*
 * Watches the password confirmation field on the second step of the password reset screen. It
 * enables the submit button only when both password fields are long enough.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordConfirmTextWatcher implements TextWatcher {
    private final PasswodBackActivity activity;

    PasswordConfirmTextWatcher(PasswodBackActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // Passes the confirmation field's delete icon so setImageEdit can update it for this text.
        activity.setImageEdit(s, activity.mEditDeletePasswordx);
        int size = s.length();
        int y = activity.mEditPassword.getText().toString().length();
        // Both fields need at least 6 characters. PasswordTextWatcher applies the same check from
        // the other field, so a change in either one updates the button.
        if (size > 5 && y > 5) {
            activity.mBtnPassword02.setEnabled(true);
        } else {
            activity.mBtnPassword02.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
