/*
 * Handles a version check response for the helper according to type. Type 1 compares the installed
 * version code of a fixed package with the server's version and shows either the update dialog or
 * a latest-version notice. Type 2 shows the update dialog directly on Wi-Fi and otherwise asks
 * through promptUpdateWithoutWifi. Other types and failures do nothing.
 */
package com.example.butterflys.butterflys.utils;

import android.app.Activity;

import com.example.butterflys.butterflys.http.HttpAppObjectCallBcak;
import com.example.butterflys.butterflys.mob.UpdateVo;

class UpdateCallback extends HttpAppObjectCallBcak<UpdateVo> {

    final ActivityHelper helper;
    final int type;

    UpdateCallback(ActivityHelper activityHelper, Class clazz, Activity activity, String tag, int type) {
        super(clazz, activity, tag);
        helper = activityHelper;
        this.type = type;
    }

    @Override
    public void onSuccess(UpdateVo vo) {
        if(type ==1){
            try {
                // This call throws when the package is missing, and Integer.valueOf throws on a
                // version that is not numeric; either case only logs a stack trace.
                int versionCode = CommonUtils.getVersionCode(helper.activity,"com.butterfly.billiard");
                // An installed version 5 against a server version "6" shows the update dialog,
                // while "5" shows the latest-version notice.
                if (versionCode < Integer.valueOf(vo.version)) {
                    helper.showUpdateDialog(vo.apk_url,1, vo.update_content);
                } else {
                    helper.showLatestVersion();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(type == 2){
            //判断是否连接的是wifi
            if(CommonUtils.isWifiConnected(helper.activity)){
                // On Wi-Fi the update dialog opens without asking first.
                helper.showUpdateDialog(vo.apk_url,1, vo.update_content);
            }else{
                helper.promptUpdateWithoutWifi(vo.apk_url, vo.update_content);
            }
        }
    }

    @Override
    public void onFailures(int type, String msg) {

    }
}
