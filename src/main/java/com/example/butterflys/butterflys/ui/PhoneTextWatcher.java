/*
 * Watches the phone number field on the first reset step. Together with CodeTextWatcher, it keeps
 * the first button enabled only for a complete phone number and code.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    private final PasswodBackActivity activity;

    PhoneTextWatcher(PasswodBackActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // Passes the phone field's delete icon so setImageEdit can update it.
        activity.setImageEdit(s, activity.mEditDeletePhone);

        // An 11-character phone and a 6-character code are both required. Any other length of
        // either one disables the button.
        if (s.length() == 11) {
            if (activity.mEditVerificationCode.getText().toString().length() == 6) {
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
