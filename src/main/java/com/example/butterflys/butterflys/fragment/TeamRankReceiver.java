/*
 * Broadcast receiver that resets TeamRankFragment.pageIndex to 1 and calls loadRanking(false) on
 * the action zhaomu_sx. That is the same action RecruitReceiver handles, so one broadcast reloads
 * both when both receivers are registered.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TeamRankReceiver extends BroadcastReceiver {

    final TeamRankFragment fragment;

    TeamRankReceiver(TeamRankFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("zhaomu_sx".equals(intent.getAction())){
            fragment.pageIndex=1;
            fragment.loadRanking(false);
        }
    }
}
