/*
 * Plain HttpCallBack for MainActivity whose success handler only delegates to the base class;
 * everything else is inherited.
 */
package com.example.butterflys.butterflys.ui;

import org.kymjs.kjframe.http.HttpCallBack;

class MainUploadCallback extends HttpCallBack {

    final MainActivity activity;

    MainUploadCallback(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
    }
}
