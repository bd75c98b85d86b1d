/*
 * Passes the watched field's text and the clear button mEditDeleteTheOldPwd to
 * ChangePasswordActivity.setImageEdit after each edit; the other two callbacks are empty.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the field's clear button while it holds text.
 */
class OldPwdTextWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    OldPwdTextWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after deletions as well, so an emptied field also reaches setImageEdit.
        activity.setImageEdit(s, activity.mEditDeleteTheOldPwd);
    }
}
