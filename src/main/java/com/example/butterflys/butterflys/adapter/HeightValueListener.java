/*
 * Update listener attached to expand animations; it reads each frame's animated value as an int.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.ValueAnimator;

class HeightValueListener implements ValueAnimator.AnimatorUpdateListener {
    final YueqiuListAdapter owner;
    HeightValueListener(YueqiuListAdapter adapter) {
        owner = adapter;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
    }
}
