package com.example.butterflys.butterflys.utils;

import android.os.Message;
import android.util.Log;

import java.io.File;

class CompressListener implements top.zibin.luban.OnCompressListener {
    final CompressRunnable runnable;

    CompressListener(CompressRunnable compressRunnable) {
        runnable = compressRunnable;
    }

    /**
     * Called with each output file. It adds the file to the results, then messages the handler
     * with the index of the latest result in the list.
     */
    @Override
    public void onSuccess(File file) {
        Log.e("file", file.getPath());
        runnable.compressor.compressedFiles.add(file);
        Message msg = new Message();
        msg.arg1 = runnable.compressor.compressedFiles.size() - 1;
        runnable.compressor.handler.sendMessage(msg);
    }
}
