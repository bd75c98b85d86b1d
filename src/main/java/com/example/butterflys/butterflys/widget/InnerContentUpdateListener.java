/*
 * Passes each frame's animated float to the switch view as its inner content rate, so the animator
 * drives that value whenever it runs.
 */
package com.example.butterflys.butterflys.widget;

import android.animation.ValueAnimator;

class InnerContentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShSwitchView view;

    InnerContentUpdateListener(ShSwitchView shSwitchView) {
        this.view = shSwitchView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setInnerContentRate(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
