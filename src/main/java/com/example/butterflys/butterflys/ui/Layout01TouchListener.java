/*
 * Hides the soft keyboard when the first register layout is touched, using that layout's window
 * token.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class Layout01TouchListener  implements View.OnTouchListener{

    final RegisterActivity activity;

    Layout01TouchListener(RegisterActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.mLayoutRegister01 != null) {
            // The boolean from hideSoftInputFromWindow becomes the touch result, so true consumes
            // the event and false lets it pass on; a null layout also yields false.
            return ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    activity.mLayoutRegister01.getWindowToken(), 0);
        }
        return false;
    }
}
