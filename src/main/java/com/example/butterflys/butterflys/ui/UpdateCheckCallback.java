package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.UpdateVo;
import com.example.butterflys.butterflys.utils.MiscUtils;

class UpdateCheckCallback extends HttpAppObjectCallBcak<UpdateVo> {

    final MainActivity activity;

    UpdateCheckCallback(MainActivity mainactivity, Class class1, Activity activity1) {
        super(class1, activity1);
        activity = mainactivity;
    }

    public void onFailures(int i, String s) {
    }

    public void onSuccess(UpdateVo updatevo) {

        if (Float.valueOf(MiscUtils.getVersionCode(activity)) < Float.valueOf(updatevo.version)) {
            if (Float.valueOf(updatevo.minimum_version) > Float.valueOf(MiscUtils.getVersionCode(activity))) {
                activity.showUpdateDialog(updatevo.apk_url, 1, updatevo.update_content);
            } else {
                activity.showUpdateDialog(updatevo.apk_url, 2, updatevo.update_content);
            }
        }
    }
}
