/*
 * Handles the result of a group lookup made for CaptureActivity. A non-empty result opens
 * MyTerritoryActivity with the first entry and closes the capture screen; an empty one toasts that
 * the tribe does not exist and leaves the capture screen open.
 */
package com.example.butterflys.butterflys.ui;

import android.app.Activity;
import android.content.Intent;

import com.example.butterflys.butterflys.http.HttpAppArrayCallBcak;
import com.example.butterflys.butterflys.mob.SelectMyQuanListVo;
import com.example.butterflys.butterflys.utils.ToastUtils;

class CaptureMyQuanCallback extends HttpAppArrayCallBcak<SelectMyQuanListVo > {
    /**
     * Used both to start the next screen and to finish itself after a match.
     */
    final CaptureActivity activity;

    CaptureMyQuanCallback(CaptureActivity activity, Class clazz, Activity aty) {
        super(clazz, aty);
        this.activity = activity;
    }

    @Override
    public void onFailures(int statusCode, String message) {
        // Any failure, whatever the status, only shows the message; the capture screen stays open.
        ToastUtils.showToastMessage(activity, message);
    }

    @Override
    public void onSuccess(SelectMyQuanListVo vo) {
            // Only the first entry is used, even when several come back.
            if (vo.data.size()>0) {
                Intent intent = new Intent(activity, MyTerritoryActivity.class);
                // Passes the label for the next screen's left button.
                intent.putExtra("leftname", "返回");
                intent.putExtra("vo", vo.data.get(0));

                activity.startActivity(intent);
                // Finishing here takes the capture screen off the back stack, so back from the
                // next screen skips it.
                activity.finish();
            }else{
                ToastUtils.showToastMessage(activity, "此部落不存在");
            }
    }
}
