/*
 * Loads the device contacts for the friend list: it builds a ContactLoader, passes its result
 * through filledData into SourceDateList, then signals activity.handler with an empty message.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Message;

import com.example.butterflys.butterflys.utils.ContactLoader;

class FriendListLoadRunnable implements Runnable {
    final FriendListActivity activity;
    FriendListLoadRunnable(FriendListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.addressBookGain = new ContactLoader(activity.aty);
        activity.SourceDateList = activity.filledData(activity.addressBookGain.loadContacts());
        activity.handler.sendMessage(new Message());
    }
}
