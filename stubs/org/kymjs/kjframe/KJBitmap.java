package org.kymjs.kjframe;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for KJFrame's image loader: hands the image on to Universal Image Loader, which the
 * application initialises.
 */
public class KJBitmap {
    public void display(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
