/*
 * Drives a height animation: on each frame it writes the animator's Integer value into the view's
 * layout height in pixels and reapplies the params, so the view is laid out again at that height.
 */
package com.example.butterflys.butterflys.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

 class YueHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener{
	 final  YueQiuAdapter adapter;
	 final  View layout;
	YueHeightUpdateListener(YueQiuAdapter adapter, View layout) {
		this.adapter = adapter;
		this.layout = layout;
	}
	@Override
    public void onAnimationUpdate(ValueAnimator animation) {
	 int value = ((Integer)animation.getAnimatedValue()).intValue();
     ViewGroup.LayoutParams layoutParams =  this.layout.getLayoutParams();
     layoutParams.height = value;
      this.layout.setLayoutParams(layoutParams);
}

}
