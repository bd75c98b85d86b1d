/*
 * Enables LoginActivity's sign-in button only while the phone field has exactly 11 characters and
 * the password more than 5. Every change also passes the text and mEditDeletePhone to
 * setImageEdit.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPhoneWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity activity) {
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
        activity.setImageEdit(s, activity.mEditDeletePhone);
        // For example, 11 digits with a 6-character password enables the button, while 12 digits
        // or an empty password disables it.
        if (s.length() == 11) {
            // Mirrors LoginPasswordWatcher's test, so edits to either field leave the button in
            // the same state.
            if (activity.mPasswordView.getText().toString().length() > 5) {
                activity.mUserSignInButton.setEnabled(true);
            } else {
                activity.mUserSignInButton.setEnabled(false);
            }
        } else {
            activity.mUserSignInButton.setEnabled(false);
        }
    }

}
