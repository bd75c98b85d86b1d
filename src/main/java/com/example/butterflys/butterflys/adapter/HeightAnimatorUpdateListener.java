/*
 * Applies each animated integer as the target view's layout height in pixels, driving the
 * adapter's expand and collapse animations frame by frame.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final YueqiuListAdapter owner;
    final View view;
    HeightAnimatorUpdateListener(YueqiuListAdapter adapter, View v) {
        owner = adapter;
        view = v;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = animatedValue;
        // Reassigning the params is what requests a new layout pass; changing the height field
        // alone would not redraw.
        view.setLayoutParams(params);
    }
}
