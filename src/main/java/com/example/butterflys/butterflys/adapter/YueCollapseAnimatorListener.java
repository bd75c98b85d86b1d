/*
 * Ends a collapse animation by setting the animated layout to GONE, so once its height has reached
 * 0 it also stops taking part in layout.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class YueCollapseAnimatorListener extends AnimatorListenerAdapter{
	final  YueQiuAdapter adapter;
	 final  View layout;
	YueCollapseAnimatorListener(YueQiuAdapter adapter, View layout) {
		super();
		this.adapter = adapter;
		this.layout = layout;
	}
	@Override
    public void onAnimationEnd(Animator animation) {
	 this.layout.setVisibility(View.GONE);
	}

}
