/*
 * Keeps AttentionActivity's radio buttons in step with its ViewPager. Selecting page 0 checks
 * mRadioButton01 and page 1 checks mRadioButton03; scroll callbacks are ignored.
 */
package com.example.butterflys.butterflys.ui;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AttentionPageListener implements ViewPager.OnPageChangeListener {
    final AttentionActivity activity;

    AttentionPageListener(AttentionActivity attentionActivity) {
        this.activity = attentionActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The NBSEventTraceEngine enter and exit calls bracket the handler, so the trace covers
        // the whole switch.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        switch(position) {
            case 0:
                this.activity.mRadioButton01.setChecked(true);
                break;
            case 1:
                // Positions other than 0 and 1 leave every button unchanged.
                this.activity.mRadioButton03.setChecked(true);
        }

        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
