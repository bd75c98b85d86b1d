/*
 * Passes each frame's animated float to the switch view as its knob expand rate, so the animator
 * drives that value whenever it runs.
 */
package com.example.butterflys.butterflys.widget;

import android.animation.ValueAnimator;

class KnobExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShSwitchView view;

    KnobExpandUpdateListener(ShSwitchView shSwitchView) {
        this.view = shSwitchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setKnobExpandRate(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
