/*
 * Sends each edited text of the watched field, together with mEditDeletemyPhone, to
 * UpdatePayPasswordActivity.setImageEdit; the other two callbacks are empty.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the code field's clear button while it holds text.
 */
class PhoneWatcher implements TextWatcher {
    final UpdatePayPasswordActivity activity;

    PhoneWatcher(UpdatePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after deletions too, so clearing the field passes empty text to setImageEdit.
        activity.setImageEdit(s, activity.mEditDeletemyPhone);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
