/*
 * Sets the given view to View.GONE once the animation it listens to ends, so it stops taking
 * layout space.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainHideAnimatorListener extends AnimatorListenerAdapter {
    final MainActivity activity;
    final View view;

    MainHideAnimatorListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
