/*
 * Runs on the background thread started by ImageCompressor.compress and hands each file to Luban
 * in list order, each with its own CompressListener. Results arrive through that listener, not
 * from this loop.
 */
package com.example.butterflys.butterflys.utils;

import java.io.File;
import java.util.List;

class CompressRunnable implements Runnable {
    final ImageCompressor compressor;
    final List files;


    CompressRunnable(ImageCompressor imageCompressor, List list) {
        compressor = imageCompressor;
        files = list;
    }

    @Override
    public void run() {
        for (int i = 0; i < files.size(); i++) {
            compressor.index = i;
            top.zibin.luban.Luban.with(compressor.context).load((File) files.get(i))
                    .ignoreBy(1)
                    .setCompressListener(new CompressListener(this))
                    .launch();
        }
    }

}
