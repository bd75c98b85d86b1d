/*
 * Compresses a list of image files in the background and reports them together. compress stores
 * the list and starts CompressRunnable, each Luban result is appended to compressedFiles, and
 * CompressHandler calls onCompressed once a result's index reaches the last position of the input
 * list.
 */
package com.example.butterflys.butterflys.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressor {


    public interface PhotoPickerResultCallback {
        void onCompressed(List<File> files);
    }

    Context context;
    PhotoPickerResultCallback callback;

    public ImageCompressor(Context context, PhotoPickerResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public List<File> compressedFiles = new ArrayList<>();

    public void compress(List<File> files) {
        this.files = files;
        new Thread(new CompressRunnable(this, files)).start();
    }

    public Handler handler = new CompressHandler(this);
    int index = 0;
    List<File> files;

}
