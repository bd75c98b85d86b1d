/*
 * Filters the user list as the search box changes: non-empty text keeps the data00 entries whose
 * username contains it, and empty text restores the full list.
 */
package com.example.butterflys.butterflys.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class DianDianUserSearchWatcher implements TextWatcher {
    final DianDianUserActivity activity;
    DianDianUserSearchWatcher(DianDianUserActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    //输入搜索框时的代码
    @Override
    public void afterTextChanged(Editable s) {
        // data02 is cleared first, so each edit rebuilds the result from data00 instead of
        // narrowing the previous match.
        activity.data02.clear();
        if(!TextUtils.isEmpty(activity.mEditManage.getText().toString())) {
            for(int i = 0; i < activity.data00.size(); i++) {
                // Matching is a case-sensitive substring test against the whole box text.
                if(activity.data00.get(i).username.contains(activity.mEditManage.getText().toString())) {
                    activity.data02.add(activity.data00.get(i));
                }
            }
            activity.setAdapterList(activity.data02);
        } else
        {
            // data01 is refilled from data00, so data00 itself is not handed to the adapter here.
            activity.data01.clear();
            activity.data01.addAll(activity.data00);
            activity.setAdapterList(activity.data01);
        }
    }
}
