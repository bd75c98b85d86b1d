/*
 * Loads the fragment's image URL with a blocking call and stores the bitmap on the fragment. It
 * then sends a message to fragment.handler, so whatever handles that message runs only after the
 * load has ended.
 */
package com.example.butterflys.butterflys.fragment;

import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImageLoadRunnable implements Runnable {
    final ImageDetailFragment fragment;

    ImageLoadRunnable(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The bitmap field is written before the message is sent, so the handler reads the
        // finished result.
        fragment.bitmap = ImageLoader.getInstance().loadImageSync(fragment.imageUrl);
        fragment.handler.sendMessage(new Message());
    }
}
