/*
 * When a map marker is tapped, opens an AddressDialog that shows the marker's extra-info Bundle.
 * MarkerDialogAction handles the confirm.
 */
package com.example.butterflys.butterflys.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.example.butterflys.butterflys.dialog.AddressDialog;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final AboutTheBallMapActivity activity;

    MarkerClickListener(AboutTheBallMapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker is passed on so the confirm handler can read the same Bundle.
        AddressDialog addressDialog = new AddressDialog(this.activity.aty, new MarkerDialogAction(this, marker));
        addressDialog.showAddress(marker.getExtraInfo());
        return false;
    }
}
