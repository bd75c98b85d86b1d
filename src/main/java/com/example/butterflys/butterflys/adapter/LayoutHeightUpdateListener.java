/*
 * Update listener that YuebaListAdapter.expand adds after starting its animator. On each frame it
 * reads the animated value as an Integer.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.ValueAnimator;

class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final YuebaListAdapter adapter;

    LayoutHeightUpdateListener(YuebaListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final int val = (Integer) animation.getAnimatedValue();

    }
}
