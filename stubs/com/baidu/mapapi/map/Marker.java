// Stand-in for the Baidu map SDK's Marker: a point on the map with an icon; MapView shows it as a view that can be tapped.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng position;
    final int iconResource;
    final MarkerOptions.MarkerAnimateType animateType;

    Marker(LatLng position, int iconResource, Bundle extraInfo, MarkerOptions.MarkerAnimateType animateType) {
        this.position = position;
        this.iconResource = iconResource;
        this.extraInfo = extraInfo;
        this.animateType = animateType;
    }
}
