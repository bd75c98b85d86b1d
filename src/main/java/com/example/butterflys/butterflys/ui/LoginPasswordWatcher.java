/*
 * Enables LoginActivity's sign-in button only while the password has more than 5 characters and
 * the phone field has exactly 11. Every change also passes the text and mEditDeletePassword to
 * setImageEdit.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setImageEdit(s, activity.mEditDeletePassword);
        // For example, a 6-character password with an 11-digit phone enables the button, while a
        // 5-character password or a 10-digit phone disables it.
        if (s.length() > 5) {
            // LoginPhoneWatcher applies the same pair of tests, so the button is right whichever
            // field changed last.
            if (activity.mPhoneView.getText().toString().length() == 11) {
                activity.mUserSignInButton.setEnabled(true);
            } else {
                activity.mUserSignInButton.setEnabled(false);
            }
        } else {
            activity.mUserSignInButton.setEnabled(false);
        }
    }

}
