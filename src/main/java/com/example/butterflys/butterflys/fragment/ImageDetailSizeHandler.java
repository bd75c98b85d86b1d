/*
 * When a message arrives, hands the fragment's loaded bitmap to its zoomable image view. It sets
 * the tiling, zoom and pan options and then scales the image so its width fills the screen width.
 */
package com.example.butterflys.butterflys.fragment;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.example.butterflys.butterflys.widget.subscaleview.ImageSourceFactory;

class ImageDetailSizeHandler extends Handler {
    final ImageDetailFragment fragment;

    ImageDetailSizeHandler(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DisplayMetrics dm = new DisplayMetrics();
        fragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        fragment.imageView.setMinimumTileDpi(500);
        fragment.imageView.setDoubleTapZoomStyle(2);
        fragment.imageView.setImage(ImageSourceFactory.fromBitmap(fragment.bitmap));
        fragment.imageView.setMaxScale(6.0F);
        fragment.imageView.setDoubleTapZoomScale(1.f);
        fragment.imageView.setPanLimit(1);
        fragment.imageView.setDebug(false);
        // Scale is screen width divided by the image's source width, with source point (0,0) as
        // the centre. For example, a 1080 px screen and a 2160 px image give 0.5.
        fragment.imageView.setScaleAndCenter(width * 1.0f / (fragment.imageView.getSWidth() * 1.0f), new PointF(0, 0));
        fragment.imageView.setZoomEnabled(true);
    }
}
