/*
 * Takes the data string returned by an avatar upload, stores it as the activity's UserUrl and
 * shows it in mImgestablish.
 */
package com.example.butterflys.butterflys.ui;

import com.example.butterflys.butterflys.http.FileUploadHelper;
import com.example.butterflys.butterflys.utils.FrescoImageUtils;

class AvatarUploadCallback implements FileUploadHelper.UploadCallback {

    final UserUpdataActivity activity;

    AvatarUploadCallback(UserUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onSuccessWithMessage(String data, String message) {
        // Every comma is removed, not just a trailing one, so "a.jpg," is stored as "a.jpg".
        activity.UserUrl = data.replace(",", "");
        FrescoImageUtils.loadImage(activity.mImgestablish, activity.UserUrl);
    }
}
