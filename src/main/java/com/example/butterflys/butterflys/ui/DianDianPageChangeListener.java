/*
 * Keeps the DianDian activity's radio buttons in step with its ViewPager: selecting page 0 checks
 * mRadioButton01 and page 1 checks mRadioButton03, while the scroll callbacks do nothing.
 */
package com.example.butterflys.butterflys.ui;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DianDianPageChangeListener implements ViewPager.OnPageChangeListener {
    final DianDianActivity activity;

    DianDianPageChangeListener(DianDianActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        // The enter and exit trace calls bracket the handler body, so any new branch must still
        // reach the exit call.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);

        switch (position) {
            case 0:
                activity.mRadioButton01.setChecked(true);
                break;
            case 1:
                activity.mRadioButton03.setChecked(true);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
