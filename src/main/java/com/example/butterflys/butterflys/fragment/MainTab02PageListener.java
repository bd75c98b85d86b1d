/*
 * Syncs MainTab02's header when its ViewPager changes page: page 0 shows
 * img_floating_action_button_07 and checks radioButton01, page 1 shows img_sousuo and checks
 * radioButton03.
 */
package com.example.butterflys.butterflys.fragment;

import android.support.v4.view.ViewPager;

import com.example.butterflys.butterflys.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTab02PageListener implements ViewPager.OnPageChangeListener {
    final MainTab02 tab;

    MainTab02PageListener(MainTab02 tab) {
        this.tab = tab;
    }

    @Override
    public void onPageSelected(int arg0) {
        NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
        switch (arg0) {
            case 0:
                tab.btnImg.setImageResource(R.mipmap.img_floating_action_button_07);
                tab.radioButton01.setChecked(true);
                break;
            case 1:
                tab.btnImg.setImageResource(R.mipmap.img_sousuo);
                tab.radioButton03.setChecked(true);
                break;
            default:
                break;
        }
        // The tag is set for every index, including ones the switch ignores, so btnImg's tag holds
        // the latest selected page even when its image stays unchanged.
        tab.btnImg.setTag(arg0);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
