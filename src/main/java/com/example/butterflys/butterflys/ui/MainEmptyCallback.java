/*
 * Callback for MainActivity requests whose result is ignored: both the failure and success
 * handlers are empty and the stored activity is never read.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;

class MainEmptyCallback extends HttpAppObjectCallBcak<Object> {

    final MainActivity activity;

    MainEmptyCallback(MainActivity activity, Class clazz, Activity aty) {
        super(clazz, aty);
        this.activity = activity;
    }

    public void onFailures(int i, String s) {
    }

    public void onSuccess(Object obj) {
    }

}
