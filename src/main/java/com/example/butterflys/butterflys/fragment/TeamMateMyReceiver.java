/*
 * Broadcast receiver for TeamMateMyFragment. On either zd_sx or exit_zd it resets pageIndex to 1
 * and reloads with loadPage(false); both branches run the same two steps, and other actions are
 * ignored.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TeamMateMyReceiver extends BroadcastReceiver {

    final TeamMateMyFragment fragment;

    TeamMateMyReceiver(TeamMateMyFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("zd_sx".equals(intent.getAction())){
            fragment.pageIndex=1;
            fragment.loadPage(false);
        }else if ("exit_zd".equals(intent.getAction())) {
            fragment.pageIndex=1;
            fragment.loadPage(false);
        }
    }
}
