// Stand-in for the Baidu map SDK's MapView (a map service not rebuilt): no tiles; it shows its map's markers as tappable icons and the user's place as a dot, around the status's centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint locationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
        locationPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, while the Baidu SDK's MapView resumes drawing the map in onResume.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, while the Baidu SDK's MapView pauses drawing the map in onPause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
        map.markers.clear();
    }

    void addMarker(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(marker.iconResource);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerTapped(marker);
            }
        });
        if (marker.animateType == MarkerOptions.MarkerAnimateType.grow) {
            icon.setScaleX(0f);
            icon.setScaleY(0f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(300);
        }
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /** Each marker's icon stands with its bottom centre on the marker's point. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < map.markers.size(); i++) {
            View icon = getChildAt(i);
            float[] at = toScreen(map.markers.get(i).position);
            int w = icon.getMeasuredWidth();
            int h = icon.getMeasuredHeight();
            icon.layout((int) at[0] - w / 2, (int) at[1] - h, (int) at[0] + w - w / 2, (int) at[1]);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        MyLocationData here = map.myLocationData;
        if (map.myLocationEnabled && here != null) {
            float[] at = toScreen(new LatLng(here.latitude, here.longitude));
            // A fixed 12-pixel dot in this stub that ignores accuracy and direction, while the
            // SDK's location layer draws an accuracy circle around the point.
            canvas.drawCircle(at[0], at[1], 12f, locationPaint);
        }
    }

    /** Web Mercator: the world is 256 * 2^zoom pixels wide, the status's centre is the view's centre. */
    private float[] toScreen(LatLng point) {
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom);
        double[] p = mercator(point, world);
        double[] c = mercator(status.target, world);
        return new float[]{(float) (getWidth() / 2.0 + p[0] - c[0]), (float) (getHeight() / 2.0 + p[1] - c[1])};
    }

    private static double[] mercator(LatLng point, double world) {
        double x = (point.longitude + 180) / 360 * world;
        double lat = Math.toRadians(Math.max(-85, Math.min(85, point.latitude)));
        double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * world;
        return new double[]{x, y};
    }
}
