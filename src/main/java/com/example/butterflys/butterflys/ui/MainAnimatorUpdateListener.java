/*
 * Animator update listener tied to MainActivity whose onAnimationUpdate does nothing, so each
 * frame leaves views unchanged.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.ValueAnimator;

class MainAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity activity;

    MainAnimatorUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
    }
}
