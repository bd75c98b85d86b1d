/*
 * When the dialog is confirmed, sends the tapped marker's extra info back to the caller as the
 * "vo" extra with result code 222, then closes AboutTheBallMapActivity.
 */
package com.example.butterflys.butterflys.ui;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.Marker;
import com.example.butterflys.butterflys.dialog.AddressDialog;

class MarkerDialogAction implements AddressDialog.AddressListener {
    final MarkerClickListener owner;
    final Marker marker;

    MarkerDialogAction(MarkerClickListener owner, Marker marker) {
        this.owner = owner;
        this.marker = marker;
    }

    @Override
    public void onConfirm() {
        Bundle extraInfo = this.marker.getExtraInfo();

        Intent intent = new Intent();

        intent.putExtra("vo", extraInfo);
        // The caller must match result code 222 to read the Bundle.
        this.owner.activity.setResult(222, intent);
        this.owner.activity.finish();
    }
}
