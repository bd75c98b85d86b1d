/*
 * Starts EstablishQuanActivity from the tab's host activity on click, passing an int extra under
 * the key type with the value 1.
 */
package com.example.butterflys.butterflys.fragment;

import android.content.Intent;
import android.view.View;

import com.example.butterflys.butterflys.ui.EstablishQuanActivity;

class EstablishQuanClickListener implements View.OnClickListener {
    final MainTab01 tab;

    EstablishQuanClickListener(MainTab01 tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        Intent intentCreate = new Intent(tab.getActivity(), EstablishQuanActivity.class);
        intentCreate.putExtra("type", 1);
        tab.getActivity().startActivity(intentCreate);
    }
}
