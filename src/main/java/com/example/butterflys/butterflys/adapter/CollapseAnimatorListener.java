/*
 * Finishes a collapse animation by hiding the animated view once its height has run down, so it no
 * longer takes layout space.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CollapseAnimatorListener extends AnimatorListenerAdapter {
    final YueqiuListAdapter owner;
    final View view;
    CollapseAnimatorListener(YueqiuListAdapter adapter, View v) {
        owner = adapter;
        view = v;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
