/*
 * Dialog button listener that asks the StickTerritoryAdapter to unlock the given post at the given
 * position. The which argument is not checked, so any button this listener is set on triggers the
 * request.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.DialogInterface;

import com.example.butterflys.butterflys.mob.StickReleaseVo;

class StickDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final StickTerritoryAdapter adapter;
    private final StickReleaseVo release;
    private final int position;

    StickDeleteConfirmListener(StickTerritoryAdapter adapter, StickReleaseVo release, int position) {
        this.adapter = adapter;
        this.release = release;
        this.position = position;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        adapter.requestUnlock(release, position);
    }
}
