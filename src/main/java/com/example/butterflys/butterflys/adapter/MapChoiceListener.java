/*
 * Turns the map choice made in the address dialog into navigation to the invitation's coordinates
 * and address.
 */
package com.example.butterflys.butterflys.adapter;

import com.example.butterflys.butterflys.dialog.MapSelectDialog;
import com.example.butterflys.butterflys.utils.MapNavigator;

class MapChoiceListener implements MapSelectDialog.MapSelectListener {
    final AddressClickListener owner;

    MapChoiceListener(AddressClickListener listener) {
        owner = listener;
    }
    @Override
    public void onCancel() {
    }
    @Override
    public void onSelect(int mapType) {
        // Choice 1 uses the first navigation app and choice 2 the second; any other value, and
        // cancel, do nothing.
        if (mapType == 1) {
            MapNavigator.navigateWithFirstApp(owner.owner.activity, owner.yue.latitude, owner.yue.longitude, owner.yue.qf_address);
        } else if (mapType == 2) {
            MapNavigator.navigateWithSecondApp(owner.owner.activity, owner.yue.latitude, owner.yue.longitude, owner.yue.qf_address);
        }
    }
}
