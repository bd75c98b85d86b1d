/*
 * Hides the soft keyboard when the first reset step's layout is touched, using that layout's
 * window token.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PasswordTouchListener implements View.OnTouchListener {
    private final PasswodBackActivity activity;

    PasswordTouchListener(PasswodBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A null layout means nothing to hide, so the touch is not consumed.
        if (activity.mLayoutPassword01 != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The touch is consumed only when the call reports that it hid the keyboard.
            return imm.hideSoftInputFromWindow(
                    activity.mLayoutPassword01.getWindowToken(), 0);
        }

        return false;
    }
}
