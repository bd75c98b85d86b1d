// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker's icon, here the drawable resource it comes from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;
    boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Frees the descriptor; markers already made keep their icon. */
    public void recycle() {
        recycled = true;
    }
}
