/*
 * Keeps the territory screen's radio buttons in step with the pager's current page.
 */
package com.example.butterflys.butterflys.ui;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TerritoryPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MyTerritoryActivity activity;

    TerritoryPageChangeListener(MyTerritoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int page) {
        NBSEventTraceEngine.onPageSelectedEnter(page, this);
        // Page 0 checks the first button and page 1 checks the third. Any other page leaves the
        // radio group unchanged.
        switch (page) {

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
    public void onPageScrollStateChanged(int arg0) {

    }
}
