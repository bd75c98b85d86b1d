package com.example.butterflys.butterflys.ui;

import org.kymjs.kjframe.http.k;

class SplashHttpCallback extends k {
    final SplashActivity splashActivity;

    /**
     * Keeps the SplashActivity that created this callback.
     */
    SplashHttpCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
