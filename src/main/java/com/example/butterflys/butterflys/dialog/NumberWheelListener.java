/*
 * Copies each number string the wheel reports into selectedNumber, which the confirm listener
 * later passes to the callback. The index argument is not used.
 */
package com.example.butterflys.butterflys.dialog;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class NumberWheelListener extends WheelView.OnWheelViewListener {
    final NumberPickerDialog owner;

    NumberWheelListener(NumberPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int i, String s) {
        super.onSelected(i, s);
        owner.selectedNumber = s;
    }
}
