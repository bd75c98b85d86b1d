/*
 * Receives the result of DianDianFragment.loadTopics and discards it: both handlers are empty, so
 * nothing happens beyond the base class's own handling.
 */
package com.example.butterflys.butterflys.fragment;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;

class DianDianTopicsCallback extends HttpAppArrayCallBcak<Object> {
    final DianDianFragment fragment;

    DianDianTopicsCallback(DianDianFragment fragment, Class cls, Activity activity) {
        super(cls, activity);
        this.fragment = fragment;
    }

    @Override
    public void onFailures(int error_no, String error_msg) {

    }

    @Override
    public void onSuccess(Object noticeTopicListVo) {

    }
}
