/*
 * Receives the map choice from MapSelectDialog for one yueba row. It starts navigation to that
 * row's latitude, longitude and qf_address: choice 1 uses MapNavigator's first app and choice 2
 * its second. Any other value, and cancel, do nothing.
 */
package com.example.butterflys.butterflys.adapter;

import com.example.butterflys.butterflys.dialog.MapSelectDialog.MapSelectListener;
import com.example.butterflys.butterflys.utils.MapNavigator;

class LocationDialogCallback implements MapSelectListener {
    final YuebaLocationClickListener parent;

    LocationDialogCallback(YuebaLocationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onSelect(int which) {
        if (1 == which) {
            MapNavigator.navigateWithFirstApp(parent.adapter.activity, parent.yueba.latitude, parent.yueba.longitude, parent.yueba.qf_address);
        } else if (2 == which) {
            MapNavigator.navigateWithSecondApp(parent.adapter.activity, parent.yueba.latitude, parent.yueba.longitude, parent.yueba.qf_address);
        }
    }
}
