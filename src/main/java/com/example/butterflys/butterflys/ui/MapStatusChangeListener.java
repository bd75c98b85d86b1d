/*
 * Each time a pan or zoom of the map ends, runs the same nearby keyword search again around the
 * new map centre.
 */
package com.example.butterflys.butterflys.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
    final AboutTheBallMapActivity activity;

    MapStatusChangeListener(AboutTheBallMapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // A new PoiSearch is built and given poiListener each time, because
        // PoiSearchResultListener destroys mPoiSearch after a successful result.
        this.activity.mPoiSearch = PoiSearch.newInstance();
        this.activity.mPoiSearch.setOnGetPoiSearchResultListener(this.activity.poiListener);
        // status.target is where the map's centre came to rest. The radius and page size match
        // LocationUpdateListener.
        PoiNearbySearchOption option = (new PoiNearbySearchOption()).keyword("台球").location(status.target).pageCapacity(40).radius(30000);
        this.activity.mPoiSearch.searchNearby(option);
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {

    }
}
