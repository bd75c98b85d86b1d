/*
 * Applies each animated integer to the view as its layout height, growing or shrinking the view
 * frame by frame.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class PostDetailHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final PostDetailActivity activity;
    private final View view;

    PostDetailHeightAnimatorListener(PostDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int mHeight = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Writing the params back through setLayoutParams requests a new layout, which is what
        // makes the height change visible.
        lp.height = mHeight;
        view.setLayoutParams(lp);
    }
}
