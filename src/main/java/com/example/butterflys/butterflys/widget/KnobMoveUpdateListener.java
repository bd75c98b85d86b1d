/*
 * Passes each frame's animated float to the switch view as its knob move rate, so the animator
 * drives that value whenever it runs.
 */
package com.example.butterflys.butterflys.widget;

import android.animation.ValueAnimator;

class KnobMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShSwitchView view;

    KnobMoveUpdateListener(ShSwitchView shSwitchView) {
        this.view = shSwitchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setKnobMoveRate(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
