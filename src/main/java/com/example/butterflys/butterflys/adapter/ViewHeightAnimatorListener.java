/*
 * Drives the expand and collapse height animations in YuebaListAdapter. On each frame it writes
 * the animator's Integer value into the view's layout height in pixels.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class ViewHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final YuebaListAdapter adapter;
    final View view;

    ViewHeightAnimatorListener(YuebaListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        layoutParams.height = val;
        // Setting the params back is needed for the new height to be laid out, not just stored in
        // the params object.
        view.setLayoutParams(layoutParams);
    }
}
