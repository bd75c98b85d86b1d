/*
 * Handles the update check for MainActivity, comparing the installed version code with the
 * server's latest and minimum versions and asking the activity to show an update dialog; failures
 * are ignored.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.UpdateVo;
import com.example.butterflys.butterflys.utils.MiscUtils;

class UpdateCheckCallback extends HttpAppObjectCallBcak<UpdateVo> {

    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity, Class clazz, Activity aty) {
        super(clazz, aty);
        this.activity = activity;
    }

    public void onFailures(int i, String s) {
    }

    public void onSuccess(UpdateVo update) {

        // Versions are compared as floats, and nothing is shown unless the server's version is
        // higher. Example: installed 3, latest 5, minimum 4 gives 4 > 3 and mode 1; with minimum 2
        // it gives mode 2.
        if (Float.valueOf(MiscUtils.getVersionCode(activity)) < Float.valueOf(update.version)) {
            if (Float.valueOf(update.minimum_version) > Float.valueOf(MiscUtils.getVersionCode(activity))) {
                activity.showUpdateDialog(update.apk_url, 1, update.update_content);
            } else {
                activity.showUpdateDialog(update.apk_url, 2, update.update_content);
            }
        }
    }
}
