/*
 * Stores each area name the area wheel reports into the picker's area field, and writes the
 * reported index and name to the debug log under the tag "TAG".
 */
package com.example.butterflys.butterflys.dialog;

import android.util.Log;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class AreaLogWheelListener extends WheelView.OnWheelViewListener {
    final AreaPickerDialog owner;

    AreaLogWheelListener(AreaPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int i, String s) {
        owner.area = s;
        Log.d("TAG", "[Dialog]selectedIndex: " + i + ", item: " + s);
    }
}
