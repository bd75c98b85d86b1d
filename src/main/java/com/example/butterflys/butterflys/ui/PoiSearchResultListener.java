/*
 * Turns nearby POI search results into map markers on AboutTheBallMapActivity. allPoilist holds
 * the addresses already drawn, so a place is not drawn twice. After a successful result it
 * destroys mPoiSearch, which is why MapStatusChangeListener builds a new one for each search. A
 * null or not-found result shows a long toast.
 */
package com.example.butterflys.butterflys.ui;

import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {
    final AboutTheBallMapActivity activity;

    PoiSearchResultListener(AboutTheBallMapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Error codes other than NO_ERROR and RESULT_NOT_FOUND add no markers, show no toast and
        // keep mPoiSearch alive.
        if(result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if(result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> allPoi = result.getAllPoi();
                int i;
                // only add markers for addresses not shown yet
                if(this.activity.allPoilist.size() > 0) {
                    for(i = 0; i < allPoi.size(); ++i) {
                        // Matching is by address text, so two places with the same address get one
                        // marker.
                        if(!this.activity.allPoilist.contains((allPoi.get(i)).address)) {
                            this.activity.setOverlay(allPoi.get(i));
                            this.activity.allPoilist.add((allPoi.get(i)).address);
                        }
                    }
                } else {
                    // With an empty list every result is drawn. For example, 40 results add 40
                    // markers and 40 addresses.
                    for(i = 0; i < allPoi.size(); ++i) {
                        this.activity.setOverlay(allPoi.get(i));
                        this.activity.allPoilist.add((allPoi.get(i)).address);
                    }
                }

                this.activity.mPoiSearch.destroy();
            }
        } else {
            Toast.makeText(this.activity, "未找到结果", Toast.LENGTH_LONG).show();
        }

    }
}
