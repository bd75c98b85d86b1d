/*
 * Wraps a decoded bitmap in an ImageSource, failing at once on null so the view is not handed a
 * source without a picture.
 */
package com.example.butterflys.butterflys.widget.subscaleview;

import android.graphics.Bitmap;

/**
 * Makes the ImageSource of a decoded bitmap.
 */
public final class ImageSourceFactory {
    private ImageSourceFactory() {
    }

    public static ImageSource fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(bitmap);
    }
}
