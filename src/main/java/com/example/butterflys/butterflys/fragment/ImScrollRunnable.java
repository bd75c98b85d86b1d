/*
 * Runnable that selects the last row of ImFragment's listView, for example row 9 when
 * messageAdapter holds 10 items.
 */
package com.example.butterflys.butterflys.fragment;

class ImScrollRunnable implements Runnable {

    final ImFragment fragment;

    ImScrollRunnable(ImFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.listView.setSelection(fragment.messageAdapter.getCount() - 1);
    }
}
