/*
 * Rebuilds the day and hour lists of the date-time picker whenever a month is chosen.
 */
package com.example.butterflys.butterflys.dialog;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class MonthWheelListener extends WheelView.OnWheelViewListener {
    final DateTimePickerDialog owner;


    MonthWheelListener(DateTimePickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onSelected(int position, String item) {
        super.onSelected(position, item);
        owner.selectedMonth = item;
        // The month is stored before updateDays runs, which also resets the day and hour
        // selections.
        owner.updateDays(item);
    }
}
