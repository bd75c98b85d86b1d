/*
 * Hides layout03 when the animation reaches the activity's stored measured height.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.ValueAnimator;
import android.view.View;

class PostDetailHiddenViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final PostDetailActivity activity;

    PostDetailHiddenViewAnimatorListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int curHeight = (Integer) valueAnimator.getAnimatedValue();
        // This is an exact equality test, so layout03 is hidden only if the animator produces that
        // exact value on some frame.
        if (curHeight == activity.mHiddenViewMeasuredHeight) {
            activity.layout03.setVisibility(View.GONE);
        }
    }
}
