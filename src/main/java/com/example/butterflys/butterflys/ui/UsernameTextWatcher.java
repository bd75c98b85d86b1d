/*
 * Watches the username field on the register screen and refreshes its clear icon. The second
 * register button is enabled only when the name is longer than one character and sex is not -1.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextWatcher;

class UsernameTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    UsernameTextWatcher(RegisterActivity activity){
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
        activity.setImageEdit(s, activity.mEditDeleteUname);
        if (s.length() > 1) {
            // SexCheckedListener sets sex to 0 or 1 on selection, after which this test passes;
            // for example, "Li" with sex 0 enables the button.
            if (activity.sex != -1) {
                activity.mRegisterbutton02.setEnabled(true);
            } else {
                activity.mRegisterbutton02.setEnabled(false);
            }
        } else {
            activity.mRegisterbutton02.setEnabled(false);
        }
    }
}
