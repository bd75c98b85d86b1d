/*
 * Sets the animated view to GONE when its territory screen animation finishes.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TerritoryHideAnimatorListener extends AnimatorListenerAdapter {
    private final MyTerritoryActivity activity;
    private final View view;

    TerritoryHideAnimatorListener(MyTerritoryActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hiding only at the end lets the animation play out before the view leaves layout.
        view.setVisibility(View.GONE);
    }
}
