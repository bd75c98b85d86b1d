/*
 * Keeps ImagePagerActivity's pagerPosition and page indicator in step with the ViewPager. Page
 * selection is wrapped in trace enter and exit calls, and the scroll callbacks are empty.
 */
package com.example.butterflys.butterflys.ui;

import android.support.v4.view.ViewPager;

import com.example.butterflys.butterflys.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePagerPageListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        // ImagePagerSaveClickListener reads this index, so it must follow every page change.
        activity.pagerPosition = arg0;
        // One-based display: selecting index 2 of 5 pages formats viewpager_indicator with 3 and
        // 5.
        String text = activity.getString(R.string.viewpager_indicator, arg0 + 1,
                activity.pager.getAdapter().getCount());
        activity.indicator.setText(text);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
