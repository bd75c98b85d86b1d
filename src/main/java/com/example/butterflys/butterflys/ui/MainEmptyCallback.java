package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;

class MainEmptyCallback extends HttpAppObjectCallBcak<Object> {

    final MainActivity activity;

    MainEmptyCallback(MainActivity mainactivity, Class class1, Activity activity1) {
        super(class1, activity1);
        activity = mainactivity;
    }

    public void onFailures(int i, String s) {
    }

    public void onSuccess(Object obj) {
    }

}
