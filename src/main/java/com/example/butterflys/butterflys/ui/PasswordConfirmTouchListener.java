/*
 * Hides the soft keyboard when the second password step's layout is touched.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PasswordConfirmTouchListener implements View.OnTouchListener {
    private final PasswodBackActivity activity;

    PasswordConfirmTouchListener(PasswodBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the layout is null, the touch is left unhandled.
        if (activity.mLayoutPassword02 != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The touch counts as consumed only when this call reports the keyboard as hidden.
            // Otherwise it goes on to other handlers.
            return imm.hideSoftInputFromWindow(
                    activity.mLayoutPassword02.getWindowToken(), 0);
        }

        return false;
    }
}
