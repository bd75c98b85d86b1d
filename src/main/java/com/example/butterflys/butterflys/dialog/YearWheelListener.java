/*
 * Rebuilds the month list, and through it the days and hours, of the date-time picker when a year
 * is chosen.
 */
package com.example.butterflys.butterflys.dialog;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class YearWheelListener extends WheelView.OnWheelViewListener {
    final DateTimePickerDialog owner;


    YearWheelListener(DateTimePickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onSelected(int position, String item) {
        super.onSelected(position, item);
        owner.selectedYear = item;
        owner.months.clear();

        // For the start year, the month list follows the same rule as show(). Any other year can
        // only be the end year, so it gets just endMonth. For a start on 28 December, picking the
        // next year gives months = "1".
        if (item.equals("" + owner.startYear)) {
            if (owner.startMonth == owner.endMonth) {
                owner.months.add("" + owner.startMonth);
            } else {
                if (owner.startYear == owner.endYear) {
                    owner.months.add("" + owner.startMonth);
                    owner.months.add("" + owner.endMonth);
                } else {
                    owner.months.add("" + owner.startMonth);
                }
            }
        } else {
            owner.months.add("" + owner.endMonth);
        }

        // The month wheel is refilled before updateDays, which rebuilds the days and hours for the
        // new first month.
        owner.setupWheel(owner.monthWheel, owner.months);
        owner.updateDays(owner.months.get(0));
        owner.selectedMonth = owner.months.get(0);
    }
}
