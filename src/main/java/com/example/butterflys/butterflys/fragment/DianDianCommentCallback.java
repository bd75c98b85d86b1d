/*
 * Reports the outcome of a reply sent by DianDianFragment.sendComment as a toast: the server's
 * message on failure and a fixed text on success, with the response body unused.
 */
package com.example.butterflys.butterflys.fragment;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.newTopicCommentVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class DianDianCommentCallback extends HttpAppObjectCallBcak<newTopicCommentVo> {
    final DianDianFragment fragment;

    DianDianCommentCallback(DianDianFragment fragment, Class cls, Activity activity) {
        super(cls, activity);
        this.fragment = fragment;
    }

    @Override
    public void onFailures(int error_no, String error_msg) {
        ToastUtils.showToastMessage(fragment.getActivity(), error_msg);
    }

    @Override
    public void onSuccess(newTopicCommentVo personVo) {
        ToastUtils.showToastMessage(fragment.getActivity(), "回点成功");
    }
}
