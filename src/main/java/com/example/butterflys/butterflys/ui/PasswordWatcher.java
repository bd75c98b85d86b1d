/*
 * Watches the new pay password field and calls UpdatePayPasswordActivity.httpUpdatePayPassword
 * with the activity's phone and yzm values.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submits the new pay password with the verified code once six digits are in.
 */
class PasswordWatcher implements TextWatcher {
    final UpdatePayPasswordActivity activity;

    PasswordWatcher(UpdatePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires whenever the length becomes exactly 6, including after deleting a seventh
        // character back down to six, so each such edit sends a new request.
        if (s.length() == 6) {
            activity.httpUpdatePayPassword(activity.phone, s.toString(), activity.yzm);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
