/*
 * HTTP callback holding a reference to the SplashActivity it serves; it overrides no handlers.
 */
package com.example.butterflys.butterflys.ui;

import org.kymjs.kjframe.http.HttpCallBack;

class SplashHttpCallback extends HttpCallBack {
    final SplashActivity splashActivity;

    SplashHttpCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
