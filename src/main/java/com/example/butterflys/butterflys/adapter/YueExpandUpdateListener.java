/*
 * Listens to each frame of an integer ValueAnimator and reads its current value as an int, which
 * requires the animator to produce Integer values.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.ValueAnimator;

class YueExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	final  YueQiuAdapter adapter;

	YueExpandUpdateListener(YueQiuAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int i = ((Integer)animation.getAnimatedValue()).intValue();
	}
}
