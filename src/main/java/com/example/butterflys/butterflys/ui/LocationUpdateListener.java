/*
 * Handles each location fix for AboutTheBallMapActivity. Every fix starts a nearby POI search
 * around that point and moves the my-location marker. Only the first fix also pans the map there.
 */
package com.example.butterflys.butterflys.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;

class LocationUpdateListener implements BDLocationListener {
    final AboutTheBallMapActivity activity;

    LocationUpdateListener(AboutTheBallMapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix is skipped when either the location or mMapView is null.
        if(location != null && this.activity.mMapView != null) {
            // Accuracy comes from the fix radius. The direction is the fixed value 100.
            MyLocationData locationData = (new com.baidu.mapapi.map.MyLocationData.Builder()).accuracy(location.getRadius()).direction(100.0F).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // Searches for the keyword "台球" within 30000 metres, up to 40 results per page.
            PoiNearbySearchOption option = (new PoiNearbySearchOption()).keyword("台球").location(new LatLng(location.getLatitude(), location.getLongitude())).pageCapacity(40).radius(30000);
            this.activity.mPoiSearch.searchNearby(option);
            this.activity.mBaiduMap.setMyLocationData(locationData);
            // isFirstLoc is cleared before the camera moves, so later fixes update only the marker
            // and never move the map again.
            if(this.activity.isFirstLoc) {
                this.activity.isFirstLoc = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                this.activity.mBaiduMap.animateMapStatus(update);
            }
        }

    }
}
