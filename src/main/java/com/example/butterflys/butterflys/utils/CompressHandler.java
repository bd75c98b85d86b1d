package com.example.butterflys.butterflys.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Gets one message per finished file, with arg1 set to the index of the latest result.
 */
class CompressHandler extends Handler {
    final ImageCompressor compressor;

    CompressHandler(ImageCompressor imageCompressor) {
        compressor = imageCompressor;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Deliver the results once the message for the last file arrives
        if (compressor.files.size() - 1 == msg.arg1) {
            compressor.callback.onCompressed(compressor.compressedFiles);
        }
    }
}
