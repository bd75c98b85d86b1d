/*
 * Lets a frame layout be dragged within the screen and remembers where it was left. setDrag must
 * run before any touch, because it sets the preferences, limits and touch listener that
 * DragTouchListener reads through these package-private fields.
 */
package com.example.butterflys.butterflys.widget.DragFrame;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class FragFrameLayout extends FrameLayout {
    /**
     * Set by setDrag; the touch listener stores the last position here on each touch up.
     */
    SharedPreferences prefs;
    /**
     * Limits for the frame's bottom and right edges; both stay 0 until setDrag runs.
     */
    int maxHeight = 0;
    int maxWidth = 0;
    /**
     * Set by the touch listener on each accepted move and cleared on touch up.
     */
    boolean dragging = false;

    public FragFrameLayout(Context context) {
        super(context);
    }

    public FragFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FragFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Restores the saved position from the preferences named prefsName, falling back to
     * (defaultLeft, defaultTop). The drag limits are the screen size, with the bottom 250 px
     * excluded.
     */
    public void setDrag(Activity activity, String prefsName, FrameLayout frameLayout, int defaultLeft, int defaultTop, OnDragTapListener dragTapListener) {
        this.prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.maxWidth = displayMetrics.widthPixels;
        this.maxHeight = displayMetrics.heightPixels - 250;
        int left = this.prefs.getInt("lastx", defaultLeft);
        int top = this.prefs.getInt("lasty", defaultTop);
        // RelativeLayout.LayoutParams are margin params, so the touch listener's margin updates
        // apply to them too.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.setOnTouchListener(new DragTouchListener(this, frameLayout, dragTapListener));
    }

    public interface OnDragTapListener {
        void onTap();
    }
}
