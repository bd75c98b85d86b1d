/*
 * Filters FriendManageActivity's list each time the search text changes. data00 holds the full
 * list. Empty text refills data01 with all of data00. Otherwise entries whose username contains
 * the text are gathered into data02. The chosen list goes to setAdapterList.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class FriendManageTextWatcher implements TextWatcher {
    final FriendManageActivity activity;

    FriendManageTextWatcher(FriendManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared on every change so matches from the previous keystroke never carry over.
        activity.data02.clear();
        if (TextUtils.isEmpty(activity.mEditManage.getText().toString())) {
            activity.data01.clear();
            activity.data01.addAll(activity.data00);
            activity.setAdapterList(activity.data01);
        } else {
            for (int i = 0; i < activity.data00.size(); i++) {
                // Plain case-sensitive substring test: typing "an" keeps "Dan" but not "AN".
                if (activity.data00.get(i).username.contains(activity.mEditManage.getText().toString())) {
                    activity.data02.add(activity.data00.get(i));
                }
            }
            activity.setAdapterList(activity.data02);
        }
    }
}
