/*
 * Keeps a DateTimePickerDialog's selectedDay equal to the wheel's chosen item and then calls
 * updateHours with it, after the base onSelected has run.
 */
package com.example.butterflys.butterflys.dialog;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class WheelSelectBinder extends WheelView.OnWheelViewListener {

    final DateTimePickerDialog owner;

    WheelSelectBinder(DateTimePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        super.onSelected(selectedIndex, item);

        // selectedDay is set before updateHours, so the field already holds the new item during
        // that call.
        owner.selectedDay = item;

        owner.updateHours(item);
    }
}
