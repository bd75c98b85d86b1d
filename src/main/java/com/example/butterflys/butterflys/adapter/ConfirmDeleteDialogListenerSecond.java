/*
 * Runs when the dialog button it is attached to is pressed. It hands the stored row object and its
 * list position to MyTerritoryRecyclerAdapter.unlockTopic. Neither the dialog nor the which index
 * is consulted, so the wiring alone decides which button leads to the call.
 */
package com.example.butterflys.butterflys.adapter;

import android.content.DialogInterface;

import com.example.butterflys.butterflys.mob.StickReleaseVo;

class ConfirmDeleteDialogListenerSecond implements DialogInterface.OnClickListener {

    final MyTerritoryRecyclerAdapter adapter;

    final StickReleaseVo releaseVo;

    final int position;

    ConfirmDeleteDialogListenerSecond(MyTerritoryRecyclerAdapter adapter, StickReleaseVo vo, int pos) {
        this.adapter = adapter;
        releaseVo = vo;
        position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position was fixed when this listener was created and is passed on as is.
        adapter.unlockTopic(releaseVo, position);
    }
}
