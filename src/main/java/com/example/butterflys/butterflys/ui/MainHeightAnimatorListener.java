/*
 * Per-frame listener that copies a ValueAnimator's current integer into a view's layout height, so
 * animating the value grows or shrinks the view.
 */
package com.example.butterflys.butterflys.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class MainHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity activity;
    final View view;

    MainHeightAnimatorListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 监听实时更新属性值
        int height = (int) valueAnimator.getAnimatedValue();
        // 更新控件高度，重绘控件
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        // Reassigning the params requests a new layout pass; changing params.height alone would
        // not redraw the view.
        view.setLayoutParams(params);
    }
}
