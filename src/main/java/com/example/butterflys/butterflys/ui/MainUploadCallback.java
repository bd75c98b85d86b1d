package com.example.butterflys.butterflys.ui;

import org.kymjs.kjframe.http.k;

class MainUploadCallback extends k {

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
