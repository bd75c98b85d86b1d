/*
 * Keeps MainTab05's three tab buttons checked in step with its ViewPager: pages 0, 1 and 2 check
 * tabButton01, tabButton02 and tabButton03, any other index changes nothing, and scroll events are
 * ignored.
 */
package com.example.butterflys.butterflys.fragment;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTab05PageListener implements ViewPager.OnPageChangeListener {
    final MainTab05 tab;

    MainTab05PageListener(MainTab05 tab) {
        this.tab = tab;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Tracing calls wrap the switch so each page selection is logged as one event.
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        switch (arg0) {
            case 0:
                tab.tabButton01.setChecked(true);
                break;
            case 1:
                tab.tabButton02.setChecked(true);
                break;
            case 2:
                tab.tabButton03.setChecked(true);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
