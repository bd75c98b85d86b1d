/*
 * Receives the result of a match-sign request made for CaptureActivity and, on failure, shows the
 * server's message as a toast on that activity.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.MatchSignVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class CaptureMatchSignCallback extends HttpAppObjectCallBcak<MatchSignVo> {
    /**
     * The capture screen used as the toast context; aty is passed separately to the base callback.
     */
    final CaptureActivity activity;

    CaptureMatchSignCallback(CaptureActivity activity, Class clazz, Activity aty) {
        super(clazz, aty);
        this.activity = activity;
    }

    @Override
    public void onFailures(int statusCode, String message) {
        // statusCode is ignored; every failure only toasts its message.
        ToastUtils.showToastMessage(activity, message);
    }

    @Override
    public void onSuccess(MatchSignVo vo) {
        if (vo.data.status==0) {
        } else if (vo.data.status==1) {
        } else if (vo.data.status==2) {
        } else if (vo.data.status==3) {
        } else if (vo.data.status==4) {
        }
    }
}
