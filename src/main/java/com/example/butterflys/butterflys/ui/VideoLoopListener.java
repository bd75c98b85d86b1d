/*
 * Loops a MediaPlayer for CaptureActivity. When playback ends it seeks back to 0 and starts again,
 * so the clip keeps repeating.
 */
package com.example.butterflys.butterflys.ui;

import android.media.MediaPlayer;

class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    VideoLoopListener(CaptureActivity
                          captureActivity) {
        this.activity = captureActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
        mp.start();
    }
}
