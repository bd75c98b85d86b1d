/*
 * Passes the compressed image files from ImageCompressor, as received, to
 * StickReleaseActivity.httpImage.
 */
package com.example.butterflys.butterflys.ui;

import java.io.File;
import java.util.List;

import com.example.butterflys.butterflys.utils.ImageCompressor;

class StickImageCallback implements ImageCompressor.PhotoPickerResultCallback{

    final StickReleaseActivity activity;

    StickImageCallback(StickReleaseActivity activity){
        this.activity=activity;
    }

    @Override
    public void onCompressed(List<File> files) {
        activity.httpImage(files);
    }
}
