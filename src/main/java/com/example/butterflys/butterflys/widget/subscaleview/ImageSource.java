package com.example.butterflys.butterflys.widget.subscaleview;

import android.graphics.Bitmap;

/**
 * The picture a SubsamplingScaleImageView shows, made by ImageSourceFactory.
 */
public final class ImageSource {
    final Bitmap bitmap;

    ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
