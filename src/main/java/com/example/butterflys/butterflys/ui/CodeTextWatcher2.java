/*
 * Watches the verification-code field on the register screen and refreshes its clear icon through
 * setImageEdit. The first register button is enabled only when the code has exactly 6 characters
 * and the phone field exactly 11. PhoneTextWatcher2 applies the same test from the phone side, so
 * the button follows whichever field changed last.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher2 implements TextWatcher{

    final RegisterActivity activity;

    CodeTextWatcher2(RegisterActivity activity){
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
        activity.setImageEdit(s, activity.mEditDeleteCode);
        if (s.length() == 6) {
            // For example, code "123456" with a 10-digit phone keeps the button disabled.
            if (activity.mEdituserphone.getText().toString().length() == 11) {
                activity.mRegisterbutton01.setEnabled(true);
            } else {
                activity.mRegisterbutton01.setEnabled(false);
            }
        } else {
            activity.mRegisterbutton01.setEnabled(false);
        }
    }
}
