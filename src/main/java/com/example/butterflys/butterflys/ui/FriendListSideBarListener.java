/*
 * Jumps the sorted list to the section of the touched side-bar letter, using only the string's
 * first character; a position of -1 leaves the list where it is.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.widget.listview.SideBar;

class FriendListSideBarListener implements SideBar.LetterChangeListener {
    final FriendListActivity activity;

    FriendListSideBarListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String letter) {
        int position = activity.adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            activity.sortListView.setSelection(position);
        }
    }
}
