/*
 * After the collapse animation built in YuebaListAdapter.collapse ends, sets the animated view to
 * GONE. Once its height reaches 0, the view then stops taking part in layout.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final YuebaListAdapter adapter;
    final View view;

    HideViewAnimatorListener(YuebaListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
