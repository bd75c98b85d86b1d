/*
 * Updates MainActivity's badges and state according to the broadcast action. modification_num
 * syncs the news dot with AppStatePrefs and may show a one-time task-complete dialog. Comment and
 * request actions show the side-menu red dots and the message dot. shenqing_yes calls
 * onApplyAccepted, swaps the joined and not-joined views, and moves the pager to index 2.
 */
package com.example.butterflys.butterflys.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.dialog.TaskCompleteDialog;
import com.example.butterflys.butterflys.prefs.AppStatePrefs;
import com.example.butterflys.butterflys.prefs.LoginPrefs;

class MainModificationReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainModificationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("modification_num".equals(intent.getAction())) {
            if (AppStatePrefs.getNewsFlag()) {
                activity.newsDotView.setVisibility(View.VISIBLE);
            } else {
                activity.newsDotView.setVisibility(View.GONE);
            }

            // The dialog shows only when task status is 4, facility status is 1, and this user's
            // facility flag is still unset.
            if (AppStatePrefs.getTaskStatus() == 4 && AppStatePrefs.getFacilityStatus() == 1 && !AppStatePrefs.getFacilityFlag(LoginPrefs.getId())) {
                // The flag is saved before the dialog opens, so later broadcasts for the same user
                // skip it even if the dialog is dismissed.
                AppStatePrefs.setFacilityFlag(true, LoginPrefs.getId());
                TaskCompleteDialog dialog = new TaskCompleteDialog(activity, new MainRedirectListener(MainModificationReceiver.this));
                dialog.showTaskComplete();
            }
        }

        // Checked separately from the modification_num block above; yueqiu_message is matched but
        // changes nothing.
        if ("comments_message".equals(intent.getAction())) {
            MainActivity.sideMenu.setRedDot2Visibility(View.VISIBLE);
            activity.messageDotView.setVisibility(View.VISIBLE);
        } else if ("yueqiu_message".equals(intent.getAction())) {

        } else if ("shenqing_message".equals(intent.getAction())) {
            MainActivity.sideMenu.setRedDot6Visibility(View.VISIBLE);
            activity.messageDotView.setVisibility(View.VISIBLE);
        } else if ("comments_message_diandian".equals(intent.getAction())) {
            // 回复
            activity.messageDotView.setVisibility(View.VISIBLE);
        } else if ("shenqing_yes".equals(intent.getAction())) {
            // 更改
            activity.onApplyAccepted();
            activity.joinedView.setVisibility(View.VISIBLE);
            activity.notJoinedView.setVisibility(View.GONE);
            // Zero-based, so this shows the third page.
            activity.viewPager.setCurrentItem(2);
        }
    }

}
