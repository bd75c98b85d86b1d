/*
 * Runs when the dialog button it is attached to is pressed. It passes the stored row object and
 * its list position to TerritoryAdapter.unlockTerritory. The button index in which is not checked,
 * so whichever button this listener is set on triggers the call.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.DialogInterface;

import com.example.butterflys.butterflys.mob.StickReleaseVo;

class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {

    final TerritoryAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    ConfirmDeleteDialogListener(TerritoryAdapter adapter, StickReleaseVo vo, int pos) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is the one captured when the dialog was built, not one looked up again at
        // press time.
        adapter.unlockTerritory(releaseVo, position);
    }
}
