/*
 * Sets MainTabOne03's state to 1, then calls loadPageList(true) when userType is 0 or
 * loadUserList(true) when it is 1; any other userType loads nothing.
 */
package com.example.butterflys.butterflys.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTabOne03ClickListener implements View.OnClickListener {
    final MainTabOne03 tab;

    MainTabOne03ClickListener(MainTabOne03 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        tab.state = 1;
        if (tab.userType == 0) {
            tab.loadPageList(true);
        } else if (tab.userType == 1) {
            tab.loadUserList(true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
