/*
 * Opens StickReleaseActivity from MainTab01 when MyQuanPrefs holds a circle name, passing the
 * tab's circleInfo.circle as the "vo" extra; with an empty or missing name it shows a toast and
 * opens nothing.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.StickReleaseActivity;
import com.example.butterflys.butterflys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StickReleaseClickListener implements View.OnClickListener {
    final MainTab01 tab;

    StickReleaseClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
            ToastUtils.showToastMessage(tab.getActivity(), "请先创建或加入战队");
            // The early return closes the trace here too, so enter and exit stay paired on both
            // paths.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = new Intent(tab.getActivity(), StickReleaseActivity.class);
        intent.putExtra("vo", tab.circleInfo.circle);
        tab.getActivity().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
