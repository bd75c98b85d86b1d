/*
 * Shows a short toast with the tapped contact's name, taking the item at the clicked position from
 * the activity's adapter.
 */
package com.example.butterflys.butterflys.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.butterflys.butterflys.widget.listview.ContactItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListActivity activity;

    FriendListItemClickListener(FriendListActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The toast uses the application context, and the cast requires every adapter item to be a
        // ContactItem.
        Toast.makeText(activity.getApplication(), ((ContactItem)activity.adapter.getItem(position)).getName(), Toast.LENGTH_SHORT).show();
        NBSEventTraceEngine.onItemClickExit();
    }
}
