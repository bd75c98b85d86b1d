/*
 * Keeps the picker's area field in step with the area wheel, so confirm reports the last area
 * selected; the reported index is not used.
 */
package com.example.butterflys.butterflys.dialog;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class AreaWheelListener extends WheelView.OnWheelViewListener {
    final AreaPickerDialog owner;

    AreaWheelListener(AreaPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int i, String s) {
        super.onSelected(i, s);
        owner.area = s;
    }
}
