/*
 * Acts on the option picked in MapSelectDialog. It launches navigation to the captured item's
 * latitude, longitude and qf_address through one of two MapNavigator methods, reaching the item
 * and activity through the click listener.
 */
package com.example.butterflys.butterflys.adapter;

import com.example.butterflys.butterflys.dialog.MapSelectDialog;
import com.example.butterflys.butterflys.utils.MapNavigator;

class YueMapChoiceListener implements MapSelectDialog.MapSelectListener {
    final YueLocationClickListener clickListener;

    YueMapChoiceListener(YueLocationClickListener yueLocationClickListener) {
        super();
        this.clickListener = yueLocationClickListener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelect(int position) {
        // Only positions 1 and 2 act; any other position does nothing, just as onCancel does.
        if (position == 1) {
            MapNavigator.navigateWithFirstApp(this.clickListener.adapter.activity, this.clickListener.yueVo.latitude, this.clickListener.yueVo.longitude, this.clickListener.yueVo.qf_address);
        } else if (position == 2) {
            MapNavigator.navigateWithSecondApp(this.clickListener.adapter.activity, this.clickListener.yueVo.latitude, this.clickListener.yueVo.longitude, this.clickListener.yueVo.qf_address);
        }
    }
}
