/*
 * Broadcast receiver that, for either of two action strings, resets MyZdFragment.page to 1 and
 * reloads with loadData(false). Any other action is ignored.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyZdReceiver extends BroadcastReceiver {

    final com.example.butterflys.butterflys.fragment.MyZdFragment fragment;

    MyZdReceiver(com.example.butterflys.butterflys.fragment.MyZdFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // equals is called on the constant, so a null action compares false instead of throwing.
        if("shenqing_yes".equals(intent.getAction())||"zhandui_zhuanrang".equals(intent.getAction())) {
            fragment.page=1;
            fragment.loadData(false);
        }
    }
}
