/*
 * Keeps MainTab01's radio buttons in step with its ViewPager: selecting page 0 checks
 * radioButton01 and page 1 checks radioButton03, while any other index changes nothing and scroll
 * callbacks are ignored.
 */
package com.example.butterflys.butterflys.fragment;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTab01PageListener implements ViewPager.OnPageChangeListener {
    final MainTab01 tab;

    MainTab01PageListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Tracing enter and exit calls wrap the switch so the page change is recorded as one
        // event.
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        switch (arg0) {
            case 0:
                tab.radioButton01.setChecked(true);
                break;
            case 1:
                tab.radioButton03.setChecked(true);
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
