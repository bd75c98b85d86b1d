/*
 * Draws the bitmap through a matrix of scale then offset, so a source point lands at point times
 * scale plus offset. When zoom is enabled, pinches and double taps change the scale through
 * zoomTo, which clamps it and keeps the touched point still; drags shift the offset alone.
 * setScaleAndCenter fixes the starting view and also the lowest scale that later zooms can reach.
 */
package com.example.butterflys.butterflys.widget.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows one picture at a scale, with the source point `center` at the view's top-left corner (as
 * the image detail screen sets it), pinch zoom up to the maximum scale, double-tap zoom to the
 * double-tap scale, and dragging.
 */
public class SubsamplingScaleImageView extends View {
    private Bitmap bitmap;
    private float scale = 1f;
    private float maxScale = 2f;
    private float doubleTapZoomScale = 1f;
    private int doubleTapZoomStyle;
    private int minimumTileDpi;
    private int panLimit;
    private boolean debug;
    private boolean zoomEnabled = true;
    private float minScale = 1f;
    /**
     * Screen position, in view pixels, of the bitmap's top-left corner.
     */
    private final PointF offset = new PointF();
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance scrolled, old position minus new, so they are negated
                // to move the picture with the finger.
                offset.offset(-dx, -dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomEnabled) {
                    // Toggles: below the double-tap scale it zooms in to it, otherwise back to
                    // minScale; with minScale 0.5 and a double-tap scale of 1, taps go 0.5, 1,
                    // 0.5.
                    zoomTo(scale < doubleTapZoomScale ? doubleTapZoomScale : minScale, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setImage(ImageSource source) {
        bitmap = source.bitmap;
        invalidate();
    }

    /** The source picture's width in pixels, 0 before an image is set. */
    public int getSWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public float getScale() {
        return scale;
    }

    public void setScaleAndCenter(float scale, PointF center) {
        // The cap uses maxScale as it is at this moment, so setMaxScale must come first for a
        // higher limit to apply; the result becomes minScale, the floor for pinch and double tap.
        this.scale = Math.min(scale, maxScale);
        this.minScale = this.scale;
        // Center (100, 50) at scale 2 gives offset (-200, -100), which maps that source point to
        // the view's top-left.
        offset.set(-center.x * this.scale, -center.y * this.scale);
        invalidate();
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    public void setDoubleTapZoomStyle(int doubleTapZoomStyle) {
        this.doubleTapZoomStyle = doubleTapZoomStyle;
    }

    public void setMinimumTileDpi(int minimumTileDpi) {
        this.minimumTileDpi = minimumTileDpi;
    }

    public void setPanLimit(int panLimit) {
        this.panLimit = panLimit;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(minScale, Math.min(newScale, maxScale));
        // The source point under the focus, which is focus minus offset divided by the old scale,
        // keeps its screen place: focus 100, offset 0 and scale 1 to 2 give offset -100.
        offset.x = focusX - (focusX - offset.x) * newScale / scale;
        offset.y = focusY - (focusY - offset.y) * newScale / scale;
        scale = newScale;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        if (zoomEnabled) {
            // Both detectors see every event, the scale detector first, and returning true keeps
            // the gesture's later events coming.
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(offset.x, offset.y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
