/*
 * Rebuilds the area wheel each time the city wheel settles on a city. It reads the areas from the
 * province last stored by the province listener in selectedProvinceIndex.
 */
package com.example.butterflys.butterflys.dialog;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class CityWheelListener extends WheelView.OnWheelViewListener {
    final AreaPickerDialog owner;
    final WheelView areaWheel;

    CityWheelListener(AreaPickerDialog owner, WheelView areaWheel) {
        this.owner = owner;
        this.areaWheel = areaWheel;
    }

    @Override
    public void onSelected(int i, String s) {
        super.onSelected(i, s);
        owner.city = s;
        // Area is reset to an empty string first, so a city with no areas leaves area empty and
        // the area wheel loaded with an empty list.
        owner.area = "";
        owner.areaNames.clear();
        // Both indices are wheel positions, so 2 is subtracted from each. For example, province
        // index 3 with city index 2 reads data.get(1).cityList.get(0). An index below 2 makes the
        // lookup throw.
        if (owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.get(i - 2).areaList.size() > 0) {
            for (int index = 0; index < owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.get(i - 2).areaList.size(); index++) {
                owner.areaNames.add(owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.get(i - 2).areaList.get(index).name);
            }
            owner.area = owner.areaNames.get(0);
        }
        owner.setupWheel(areaWheel, owner.areaNames);
    }
}
