/*
 * Opens DianDianActivity from the tab's host activity when the view is clicked, with no extras.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.DianDianActivity;

class DianDianClickListener implements View.OnClickListener {
    /**
     * Held so each click can reach the tab's current host activity.
     */
    final MainTab01 tab;

    DianDianClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(tab.getActivity(), DianDianActivity.class);
        tab.getActivity().startActivity(intent);
    }
}
