/*
 * On click, opens the friend list from the tab's host activity only once a circle name is stored.
 * Otherwise it shows a toast asking the user to create or join a team and starts nothing.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.butterflys.butterflys.prefs.MyQuanPrefs;
import com.example.butterflys.butterflys.ui.FriendListActivity;
import com.example.butterflys.butterflys.utils.ToastUtils;

class FriendListClickListener implements View.OnClickListener {
    final MainTab01 tab;

    FriendListClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both a null and an empty stored name as having no team.
        if (TextUtils.isEmpty(MyQuanPrefs.getCircleName())) {
            ToastUtils.showToastMessage(tab.getActivity(), "请先创建或加入战队");
            return;
        }
        Intent intent = new Intent(tab.getActivity(), FriendListActivity.class);
        tab.getActivity().startActivity(intent);
    }
}
