/*
 * Broadcast receiver that resets RecruitFragment.page to 1 and reloads through loadData(false)
 * when the action equals zhaomu_sx. Other actions do nothing.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecruitReceiver extends BroadcastReceiver {

    final RecruitFragment fragment;

    RecruitReceiver(RecruitFragment fragment){
        super();
        this.fragment=fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("zhaomu_sx".equals(intent.getAction())){
            fragment.page=1;
            fragment.loadData(false);
        }
    }
}
