/*
 * Records the wheel's chosen item as the owning DateTimePickerDialog's selectedHour. Unlike
 * WheelSelectBinder, it sets the field before the base onSelected and triggers no further update.
 */
package com.example.butterflys.butterflys.dialog;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class WheelValueBinder extends WheelView.OnWheelViewListener {

    final DateTimePickerDialog owner;

    WheelValueBinder(DateTimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        owner.selectedHour = item;
        super.onSelected(selectedIndex, item);
    }
}
