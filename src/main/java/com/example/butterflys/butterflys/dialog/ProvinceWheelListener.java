/*
 * Cascades a province change down the picker. It records the province and its wheel index, refills
 * the city list from that province and the area list from its first city, and reloads both lower
 * wheels. A province change therefore resets city and area to their first entries, or to empty
 * strings when the data has none.
 */
package com.example.butterflys.butterflys.dialog;

import android.util.Log;

import com.example.butterflys.butterflys.widget.wheelview.WheelView;

class ProvinceWheelListener extends WheelView.OnWheelViewListener {
    final AreaPickerDialog owner;
    final WheelView cityWheel;
    final WheelView areaWheel;

    ProvinceWheelListener(AreaPickerDialog owner, WheelView cityWheel, WheelView areaWheel) {
        this.owner = owner;
        this.cityWheel = cityWheel;
        this.areaWheel = areaWheel;
    }

    @Override
    public void onSelected(int i, String s) {
        super.onSelected(i, s);
        Log.e("selectedIndex", "" + i);
        owner.province = s;
        // The raw wheel index is stored here; CityWheelListener later subtracts 2 from it to find
        // this province.
        owner.selectedProvinceIndex = i;
        owner.cityNames.clear();
        owner.areaNames.clear();
        owner.city = "";
        owner.area = "";
        // For example, wheel index 4 reads data.get(2). An index below 2 makes the lookup throw.
        if (owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.size() > 0) {
            for (int index = 0; index < owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.size(); index++) {
                owner.cityNames.add(owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.get(index).name);
            }
            owner.city = owner.cityNames.get(0);
            if (owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.get(0).areaList.size() > 0) {
                for (int newIndex = 0; newIndex < owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.get(0).areaList.size(); newIndex++) {
                    owner.areaNames.add(owner.regionData.data.get(owner.selectedProvinceIndex - 2).cityList.get(0).areaList.get(newIndex).name);
                }
                owner.area = owner.areaNames.get(0);
            }
        }
        // Both lower wheels are reloaded even when the lists are empty, so cities and areas from
        // the previous province do not remain.
        owner.setupWheel(cityWheel, owner.cityNames);
        owner.setupWheel(areaWheel, owner.areaNames);
    }
}
