/*
 * Animation update listener for the territory screen that reads each frame's integer value.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.ValueAnimator;

class TerritoryAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final MyTerritoryActivity activity;

    TerritoryAnimatorUpdateListener(MyTerritoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int curHeight = (Integer) valueAnimator.getAnimatedValue();
    }
}
