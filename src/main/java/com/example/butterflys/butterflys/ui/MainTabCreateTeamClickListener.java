/*
 * Click listener in MainTabActivity03 that opens AboutTheBallActivity only when MyQuanPrefs holds
 * a group id, and otherwise toasts that the user has no team. The body is wrapped in trace enter
 * and exit calls.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MainTabCreateTeamClickListener implements View.OnClickListener {
    final MainTabActivity03 activity;

    MainTabCreateTeamClickListener(MainTabActivity03 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 判断有无战队ID
        if (TextUtils.isEmpty(MyQuanPrefs.getGroupId())) {
            ToastUtils.showToastMessage(activity, "您还没有创建或加入任何一个战队！");
        } else {
            Intent intent = new Intent(activity, AboutTheBallActivity.class);
            activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
