/*
 * Removes the view from layout once a collapse animation ends.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PostDetailHideAnimatorListener extends AnimatorListenerAdapter {
    private final PostDetailActivity activity;
    private final View view;

    PostDetailHideAnimatorListener(PostDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Marking the view GONE here, rather than at the start, lets the collapse stay visible
        // until the last frame.
        view.setVisibility(View.GONE);
    }
}
