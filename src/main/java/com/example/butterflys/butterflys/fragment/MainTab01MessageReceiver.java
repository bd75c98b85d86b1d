/*
 * Reacts to app broadcasts for a MainTab01 by action string: comments_message and shenqing_message
 * update a side-menu red dot from an AppStatePrefs flag and show the tab's red dot,
 * comments_message_diandian refreshes the tab's dot, and three other actions reload circle data
 * via loadMyCircle(2).
 */
package com.example.butterflys.butterflys.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.ui.MainActivity;

//消息广播
 class MainTab01MessageReceiver extends BroadcastReceiver {
    final MainTab01 tab;

     MainTab01MessageReceiver(MainTab01 tab) {
         this.tab = tab;
     }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The side-menu dot follows the stored flag, but the tab's own dot is made visible
        // whatever the flag holds.
        if (intent.getAction()=="comments_message"){
            MainActivity.sideMenu.setRedDot2Visibility(AppStatePrefs.getPinglunFlag()?View.VISIBLE:View.GONE);
            tab.redDot.setVisibility(View.VISIBLE);
        }else if (intent.getAction()=="yueqiu_message"){
            // nothing to do for this action
        }else if (intent.getAction()=="shenqing_message"){
            MainActivity.sideMenu.setRedDot6Visibility(AppStatePrefs.getQuanSqRed()?View.VISIBLE:View.GONE);
            tab.redDot.setVisibility(View.VISIBLE);
        }else if (intent.getAction()=="comments_message_diandian"){
            tab.refreshRedDot();
        }else  if (intent.getAction()=="shenqing_yes"){

            tab.loadMyCircle(2);
        }else  if (intent.getAction()=="zd_jiesan"){
            tab.loadMyCircle(2);
        }else  if (intent.getAction()=="zd_yichu_hy"){
            tab.loadMyCircle(2);
        }
    }
}
