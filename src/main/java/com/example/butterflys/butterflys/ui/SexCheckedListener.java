/*
 * Records the sex chosen on the register screen, 1 for the first radio button and 0 for any other,
 * and then re-checks the second register button.
 */
package com.example.butterflys.butterflys.ui;

import android.widget.RadioGroup;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener{

    final RegisterActivity activity;

    SexCheckedListener(RegisterActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.mRadiobuttonRegister01.getId()) {
            activity.sex = 1;
        } else {
            activity.sex = 0;
        }
        // The button needs a name longer than one character, the same test UsernameTextWatcher
        // applies; for example, "Li" enables it and "L" does not.
        if (activity.mEditRegister.getText().toString().length() > 1) {
            activity.mRegisterbutton02.setEnabled(true);
        } else {
            activity.mRegisterbutton02.setEnabled(false);
        }
    }
}
